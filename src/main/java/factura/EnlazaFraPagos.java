package factura;

/**
 * pago de la factura: forma de pago (documento) e importe
 */
public class EnlazaFraPagos {

    private String documento = "";
    private Double importe = new Double(0);

    /**
     * @return the documento
     */
    public String getDocumento() {
        return documento;
    }

    /**
     * @param documento the documento to set
     */
    public void setDocumento(String documento) {
        this.documento = documento;
    }

    /**
     * @return the importe
     */
    public Double getImporte() {
        return importe;
    }

    /**
     * @param importe the importe to set
     */
    public void setImporte(Double importe) {
        this.importe = importe;
    }

}
