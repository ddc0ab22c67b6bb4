/*
 * Carries one row's five text values through plain getters and setters with no validation. Each
 * value starts empty, so a new row reads back as "" in every field until it is set.
 */
package a3con.ui;

/**
 * fila de la tabla de formas de pago de Parametros
 */
public class PagosDat {

    /**
     * Each setter keeps the reference it is given, null included.
     */
    private String empresa = "";
    private String cuenta = "";
    private String local = "";
    /**
     * Held as free text like the other fields, not as a boolean. Nothing here limits which values
     * it may take.
     */
    private String excluido = "";
    private String formaPago = "";

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getExcluido() {
        return excluido;
    }

    public void setExcluido(String excluido) {
        this.excluido = excluido;
    }

    public String getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(String formaPago) {
        this.formaPago = formaPago;
    }

}
