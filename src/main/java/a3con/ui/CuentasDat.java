/*
 * Carries one row's four text values through plain getters and setters with no checks. Each value
 * starts as an empty string, so a row that was never set returns "" rather than null.
 */
package a3con.ui;

/**
 * fila de la tabla de cuentas de Parametros
 */
public class CuentasDat {

    /**
     * The setters store whatever they receive, so a null passed in comes back unchanged from the
     * matching getter.
     */
    private String cuenta = "";
    private String local = "";
    private String categoria = "";
    private String analitica = "";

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

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getAnalitica() {
        return analitica;
    }

    public void setAnalitica(String analitica) {
        this.analitica = analitica;
    }

}
