package factura;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Mutable invoice header: up to three tax brackets (base, quota and rate for IVA, REC and RET), a
 * grand total, the line list and the payment list. Every field starts with a default, so a caller
 * that sets only some fields still carries the rest. For example, tipoOpercion stays "RECIBIDA"
 * and porIVA1 stays 21.0 unless overwritten.
 */
public class EnlazaFraCabecera {

    /**
     * These three fields have package access, so any class in factura can read or write them
     * without going through the setters.
     */
    String codigoEmpresa = "07777";
    int actividad = 101;
    int ejercicio = 2019;
    private String tipoOpercion = "RECIBIDA";
    private String numeroFactura = "34567";
    private String refInterna = "fra34567";
    /**
     * Each new Date captures the moment the header is built, so unset dates differ from one
     * instance to the next.
     */
    private Date fechaFra = new Date();
    private String cifFact = "A00000000";
    private String nombreFact = "NOMBRE FACTURA";
    private Date fecha = new Date();
    private Date fechaApunte = new Date();
    private Date fechaNueva = new Date();
    private String cuenta = "A00000000";
    private String contra = "60000000";
    private String contra1 = "";
    private String contra2 = "";
    private String descripcion = "LA DESCRIPCION";
    private String departamentoAnalic = "01";
    private String documento = "DOC";
    /**
     * The first bracket defaults are consistent: 54.99 at 21.0% is 11.5479, rounded to 11.55.
     */
    private Double baseIVA1 = new Double(54.99);
    private Double cuotaIVA1 = new Double(11.55);
    private Double cuotaREC1 = new Double(0.0);
    private Double cuotaRET1 = new Double(0.0);
    private Double porIVA1 = new Double(21.0);
    private Double porREC1 = new Double(0.0);
    private Double porRET1 = new Double(0.0);
    private Double baseIVA2 = new Double(0.0);
    private Double cuotaIVA2 = new Double(0.0);
    private Double cuotaREC2 = new Double(0.0);
    private Double cuotaRET2 = new Double(0.0);
    private Double porIVA2 = new Double(0.0);
    private Double porREC2 = new Double(0.0);
    private Double porRET2 = new Double(0.0);
    private Double baseIVA3 = new Double(0.0);
    private Double cuotaIVA3 = new Double(0.0);
    private Double cuotaREC3 = new Double(0.0);
    private Double cuotaRET3 = new Double(0.0);
    private Double porIVA3 = new Double(0.0);
    private Double porREC3 = new Double(0.0);
    private Double porRET3 = new Double(0.0);

    /**
     * The Double fields accept null through their setters. Unboxing such a value read back through
     * its getter then throws NullPointerException.
     */
    private Double totalFra = new Double(0.0);
    private int digitosPC = 0;
    private int operacionIVA = 0;
    private boolean detalle = false;
    /**
     * Both lists start empty. Their getters and setters share the list itself rather than a copy.
     */
    private List<EnlazaFraLineas> lEfl = new ArrayList<>();
    private List<EnlazaFraPagos> listapagos = new ArrayList<>();

    /**
     * @return the codigoEmpresa
     */
    public String getCodigoEmpresa() {
        return codigoEmpresa;
    }

    /**
     * @param codigoEmpresa the codigoEmpresa to set
     */
    public void setCodigoEmpresa(String codigoEmpresa) {
        this.codigoEmpresa = codigoEmpresa;
    }

    /**
     * @return the actividad
     */
    public int getActividad() {
        return actividad;
    }

    /**
     * @param actividad the actividad to set
     */
    public void setActividad(int actividad) {
        this.actividad = actividad;
    }

    /**
     * @return the ejercicio
     */
    public int getEjercicio() {
        return ejercicio;
    }

    /**
     * @param ejercicio the ejercicio to set
     */
    public void setEjercicio(int ejercicio) {
        this.ejercicio = ejercicio;
    }

    /**
     * @return the tipoOpercion
     */
    public String getTipoOpercion() {
        return tipoOpercion;
    }

    /**
     * @param tipoOpercion the tipoOpercion to set
     */
    public void setTipoOpercion(String tipoOpercion) {
        this.tipoOpercion = tipoOpercion;
    }

    /**
     * @return the numeroFactura
     */
    public String getNumeroFactura() {
        return numeroFactura;
    }

    /**
     * @param numeroFactura the numeroFactura to set
     */
    public void setNumeroFactura(String numeroFactura) {
        this.numeroFactura = numeroFactura;
    }

    /**
     * @return the refInterna
     */
    public String getRefInterna() {
        return refInterna;
    }

    /**
     * @param refInterna the refInterna to set
     */
    public void setRefInterna(String refInterna) {
        this.refInterna = refInterna;
    }

    /**
     * @return the fechaFra
     */
    public Date getFechaFra() {
        return fechaFra;
    }

    /**
     * @param fechaFra the fechaFra to set
     */
    public void setFechaFra(Date fechaFra) {
        // Stores the caller's Date itself, so changing that Date later changes this header too.
        // The same holds for the other date setters.
        this.fechaFra = fechaFra;
    }

    /**
     * @return the cifFact
     */
    public String getCifFact() {
        return cifFact;
    }

    /**
     * @param cifFact the cifFact to set
     */
    public void setCifFact(String cifFact) {
        this.cifFact = cifFact;
    }

    /**
     * @return the nombreFact
     */
    public String getNombreFact() {
        return nombreFact;
    }

    /**
     * @param nombreFact the nombreFact to set
     */
    public void setNombreFact(String nombreFact) {
        this.nombreFact = nombreFact;
    }

    /**
     * @return the fecha
     */
    public Date getFecha() {
        return fecha;
    }

    /**
     * @param fecha the fecha to set
     */
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    /**
     * @return the fechaApunte
     */
    public Date getFechaApunte() {
        return fechaApunte;
    }

    /**
     * @param fechaApunte the fechaApunte to set
     */
    public void setFechaApunte(Date fechaApunte) {
        this.fechaApunte = fechaApunte;
    }

    /**
     * @return the fechaNueva
     */
    public Date getFechaNueva() {
        return fechaNueva;
    }

    /**
     * @param fechaNueva the fechaNueva to set
     */
    public void setFechaNueva(Date fechaNueva) {
        this.fechaNueva = fechaNueva;
    }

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
     * @return the contra
     */
    public String getContra() {
        return contra;
    }

    /**
     * @param contra the contra to set
     */
    public void setContra(String contra) {
        this.contra = contra;
    }

    /**
     * @return the contra1
     */
    public String getContra1() {
        return contra1;
    }

    /**
     * @param contra1 the contra1 to set
     */
    public void setContra1(String contra1) {
        this.contra1 = contra1;
    }

    /**
     * @return the contra2
     */
    public String getContra2() {
        return contra2;
    }

    /**
     * @param contra2 the contra2 to set
     */
    public void setContra2(String contra2) {
        this.contra2 = contra2;
    }

    /**
     * @return the descripcion
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * @param descripcion the descripcion to set
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * @return the departamentoAnalic
     */
    public String getDepartamentoAnalic() {
        return departamentoAnalic;
    }

    /**
     * @param departamentoAnalic the departamentoAnalic to set
     */
    public void setDepartamentoAnalic(String departamentoAnalic) {
        this.departamentoAnalic = departamentoAnalic;
    }

    /**
     * @return the baseIVA1
     */
    public Double getBaseIVA1() {
        return baseIVA1;
    }

    /**
     * @param baseIVA1 the baseIVA1 to set
     */
    public void setBaseIVA1(Double baseIVA1) {
        this.baseIVA1 = baseIVA1;
    }

    /**
     * @return the cuotaIVA1
     */
    public Double getCuotaIVA1() {
        return cuotaIVA1;
    }

    /**
     * @param cuotaIVA1 the cuotaIVA1 to set
     */
    public void setCuotaIVA1(Double cuotaIVA1) {
        this.cuotaIVA1 = cuotaIVA1;
    }

    /**
     * @return the cuotaREC1
     */
    public Double getCuotaREC1() {
        return cuotaREC1;
    }

    /**
     * @param cuotaREC1 the cuotaREC1 to set
     */
    public void setCuotaREC1(Double cuotaREC1) {
        this.cuotaREC1 = cuotaREC1;
    }

    /**
     * @return the cuotaRET1
     */
    public Double getCuotaRET1() {
        return cuotaRET1;
    }

    /**
     * @param cuotaRET1 the cuotaRET1 to set
     */
    public void setCuotaRET1(Double cuotaRET1) {
        this.cuotaRET1 = cuotaRET1;
    }

    /**
     * @return the porIVA1
     */
    public Double getPorIVA1() {
        return porIVA1;
    }

    /**
     * @param porIVA1 the porIVA1 to set
     */
    public void setPorIVA1(Double porIVA1) {
        this.porIVA1 = porIVA1;
    }

    /**
     * @return the porREC1
     */
    public Double getPorREC1() {
        return porREC1;
    }

    /**
     * @param porREC1 the porREC1 to set
     */
    public void setPorREC1(Double porREC1) {
        this.porREC1 = porREC1;
    }

    /**
     * @return the porRET1
     */
    public Double getPorRET1() {
        return porRET1;
    }

    /**
     * @param porRET1 the porRET1 to set
     */
    public void setPorRET1(Double porRET1) {
        this.porRET1 = porRET1;
    }

    /**
     * @return the baseIVA2
     */
    public Double getBaseIVA2() {
        return baseIVA2;
    }

    /**
     * @param baseIVA2 the baseIVA2 to set
     */
    public void setBaseIVA2(Double baseIVA2) {
        this.baseIVA2 = baseIVA2;
    }

    /**
     * @return the cuotaIVA2
     */
    public Double getCuotaIVA2() {
        return cuotaIVA2;
    }

    /**
     * @param cuotaIVA2 the cuotaIVA2 to set
     */
    public void setCuotaIVA2(Double cuotaIVA2) {
        this.cuotaIVA2 = cuotaIVA2;
    }

    /**
     * @return the cuotaREC2
     */
    public Double getCuotaREC2() {
        return cuotaREC2;
    }

    /**
     * @param cuotaREC2 the cuotaREC2 to set
     */
    public void setCuotaREC2(Double cuotaREC2) {
        this.cuotaREC2 = cuotaREC2;
    }

    /**
     * @return the cuotaRET2
     */
    public Double getCuotaRET2() {
        return cuotaRET2;
    }

    /**
     * @param cuotaRET2 the cuotaRET2 to set
     */
    public void setCuotaRET2(Double cuotaRET2) {
        this.cuotaRET2 = cuotaRET2;
    }

    /**
     * @return the porIVA2
     */
    public Double getPorIVA2() {
        return porIVA2;
    }

    /**
     * @param porIVA2 the porIVA2 to set
     */
    public void setPorIVA2(Double porIVA2) {
        this.porIVA2 = porIVA2;
    }

    /**
     * @return the porREC2
     */
    public Double getPorREC2() {
        return porREC2;
    }

    /**
     * @param porREC2 the porREC2 to set
     */
    public void setPorREC2(Double porREC2) {
        this.porREC2 = porREC2;
    }

    /**
     * @return the porRET2
     */
    public Double getPorRET2() {
        return porRET2;
    }

    /**
     * @param porRET2 the porRET2 to set
     */
    public void setPorRET2(Double porRET2) {
        this.porRET2 = porRET2;
    }

    /**
     * @return the baseIVA3
     */
    public Double getBaseIVA3() {
        return baseIVA3;
    }

    /**
     * @param baseIVA3 the baseIVA3 to set
     */
    public void setBaseIVA3(Double baseIVA3) {
        this.baseIVA3 = baseIVA3;
    }

    /**
     * @return the cuotaIVA3
     */
    public Double getCuotaIVA3() {
        return cuotaIVA3;
    }

    /**
     * @param cuotaIVA3 the cuotaIVA3 to set
     */
    public void setCuotaIVA3(Double cuotaIVA3) {
        this.cuotaIVA3 = cuotaIVA3;
    }

    /**
     * @return the cuotaREC3
     */
    public Double getCuotaREC3() {
        return cuotaREC3;
    }

    /**
     * @param cuotaREC3 the cuotaREC3 to set
     */
    public void setCuotaREC3(Double cuotaREC3) {
        this.cuotaREC3 = cuotaREC3;
    }

    /**
     * @return the cuotaRET3
     */
    public Double getCuotaRET3() {
        return cuotaRET3;
    }

    /**
     * @param cuotaRET3 the cuotaRET3 to set
     */
    public void setCuotaRET3(Double cuotaRET3) {
        this.cuotaRET3 = cuotaRET3;
    }

    /**
     * @return the porIVA3
     */
    public Double getPorIVA3() {
        return porIVA3;
    }

    /**
     * @param porIVA3 the porIVA3 to set
     */
    public void setPorIVA3(Double porIVA3) {
        this.porIVA3 = porIVA3;
    }

    /**
     * @return the porREC3
     */
    public Double getPorREC3() {
        return porREC3;
    }

    /**
     * @param porREC3 the porREC3 to set
     */
    public void setPorREC3(Double porREC3) {
        this.porREC3 = porREC3;
    }

    /**
     * @return the porRET3
     */
    public Double getPorRET3() {
        return porRET3;
    }

    /**
     * @param porRET3 the porRET3 to set
     */
    public void setPorRET3(Double porRET3) {
        this.porRET3 = porRET3;
    }


    /**
     * @return the digitosPC
     */
    public int getDigitosPC() {
        return digitosPC;
    }

    /**
     * @param digitosPC the digitosPC to set
     */
    public void setDigitosPC(int digitosPC) {
        this.digitosPC = digitosPC;
    }

    /**
     * @return the operacionIVA
     */
    public int getOperacionIVA() {
        return operacionIVA;
    }

    /**
     * @param operacionIVA the operacionIVA to set
     */
    public void setOperacionIVA(int operacionIVA) {
        this.operacionIVA = operacionIVA;
    }

    /**
     * @return the lEfl
     */
    public List<EnlazaFraLineas> getlEfl() {
        // Returns the live list, so adding to it, as Enlaza does, adds lines to this header.
        return lEfl;
    }

    /**
     * @param lEfl the lEfl to set
     */
    public void setlEfl(List<EnlazaFraLineas> lEfl) {
        // Replaces the list reference. Passing null here makes getlEfl return null.
        this.lEfl = lEfl;
    }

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
     * @return the totalFra
     */
    public Double getTotalFra() {
        return totalFra;
    }

    /**
     * @param totalFra the totalFra to set
     */
    public void setTotalFra(Double totalFra) {
        // Callers passing double literals are autoboxed to Double. An explicit Double, including
        // null, is stored as given.
        this.totalFra = totalFra;
    }


    /**
     * @return the detalle
     */
    public boolean isDetalle() {
        return detalle;
    }

    /**
     * @param detalle the detalle to set
     */
    public void setDetalle(boolean detalle) {
        this.detalle = detalle;
    }

    /**
     * @return the listapagos
     */
    public List<EnlazaFraPagos> getListapagos() {
        // Returns the live payment list, like getlEfl, so changes to it show up in this header.
        return listapagos;
    }

    /**
     * @param listapagos the listapagos to set
     */
    public void setListapagos(List<EnlazaFraPagos> listapagos) {
        this.listapagos = listapagos;
    }

}
