package factura;

/**
 * linea de la factura: cuenta, concepto, departamento y sus importes
 */
public class EnlazaFraLineas {

    private String cuenta = "";
    private String concepto = "";
    private String analitica = "";
    private Double bruto = new Double(0);
    private Double impIva = new Double(0);
    private Double ptjeIva = new Double(0);
    private Double neto = new Double(0);
    private Double impRcgo = new Double(0);
    private Double ptjeRcgo = new Double(0);
    private Double impRet = new Double(0);
    private Double ptjeRet = new Double(0);

    /**
     * @return the cuenta
     */
    public String getCuenta() {
        return cuenta;
    }

    /**
     * @param cuenta the cuenta to set
     */
    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    /**
     * @return the concepto
     */
    public String getConcepto() {
        return concepto;
    }

    /**
     * @param concepto the concepto to set
     */
    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    /**
     * @return the analitica
     */
    public String getAnalitica() {
        return analitica;
    }

    /**
     * @param analitica the analitica to set
     */
    public void setAnalitica(String analitica) {
        this.analitica = analitica;
    }

    /**
     * @return the bruto
     */
    public Double getBruto() {
        return bruto;
    }

    /**
     * @param bruto the bruto to set
     */
    public void setBruto(Double bruto) {
        this.bruto = bruto;
    }

    /**
     * @return the impIva
     */
    public Double getImpIva() {
        return impIva;
    }

    /**
     * @param impIva the impIva to set
     */
    public void setImpIva(Double impIva) {
        this.impIva = impIva;
    }

    /**
     * @return the ptjeIva
     */
    public Double getPtjeIva() {
        return ptjeIva;
    }

    /**
     * @param ptjeIva the ptjeIva to set
     */
    public void setPtjeIva(Double ptjeIva) {
        this.ptjeIva = ptjeIva;
    }

    /**
     * @return the neto
     */
    public Double getNeto() {
        return neto;
    }

    /**
     * @param neto the neto to set
     */
    public void setNeto(Double neto) {
        this.neto = neto;
    }

    /**
     * @return the impRcgo
     */
    public Double getImpRcgo() {
        return impRcgo;
    }

    /**
     * @param impRcgo the impRcgo to set
     */
    public void setImpRcgo(Double impRcgo) {
        this.impRcgo = impRcgo;
    }

    /**
     * @return the ptjeRcgo
     */
    public Double getPtjeRcgo() {
        return ptjeRcgo;
    }

    /**
     * @param ptjeRcgo the ptjeRcgo to set
     */
    public void setPtjeRcgo(Double ptjeRcgo) {
        this.ptjeRcgo = ptjeRcgo;
    }

    /**
     * @return the impRet
     */
    public Double getImpRet() {
        return impRet;
    }

    /**
     * @param impRet the impRet to set
     */
    public void setImpRet(Double impRet) {
        this.impRet = impRet;
    }

    /**
     * @return the ptjeRet
     */
    public Double getPtjeRet() {
        return ptjeRet;
    }

    /**
     * @param ptjeRet the ptjeRet to set
     */
    public void setPtjeRet(Double ptjeRet) {
        this.ptjeRet = ptjeRet;
    }

}
