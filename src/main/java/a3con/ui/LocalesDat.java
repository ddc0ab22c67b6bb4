/*
 * Holds one row of the locales table as nine text fields, each read or replaced through its own
 * getter and setter.
 */
package a3con.ui;

/**
 * fila de la tabla de locales de Parametros
 */
public class LocalesDat {

    /**
     * Every field starts as the empty string, so a row on which only some setters were called
     * returns "" rather than null for the others.
     */
    private String empresa = "";
    private String local = "";
    private String coste1 = "";
    private String coste2 = "";
    private String coste3 = "";
    private String actividad = "";
    private String bbdd = "";
    private String cuentaGen = "";
    private String digitospc = "";

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getCoste1() {
        return coste1;
    }

    public void setCoste1(String coste1) {
        this.coste1 = coste1;
    }

    public String getCoste2() {
        return coste2;
    }

    public void setCoste2(String coste2) {
        this.coste2 = coste2;
    }

    public String getCoste3() {
        return coste3;
    }

    public void setCoste3(String coste3) {
        this.coste3 = coste3;
    }

    public String getActividad() {
        return actividad;
    }

    public void setActividad(String actividad) {
        this.actividad = actividad;
    }

    public String getBbdd() {
        return bbdd;
    }

    public void setBbdd(String bbdd) {
        this.bbdd = bbdd;
    }

    public String getCuentaGen() {
        return cuentaGen;
    }

    public void setCuentaGen(String cuentaGen) {
        this.cuentaGen = cuentaGen;
    }

    public String getDigitospc() {
        return digitospc;
    }

    /**
     * Setters store the value as given, with no trimming or checks, so a null passed in is kept
     * and later returned.
     */
    public void setDigitospc(String digitospc) {
        this.digitospc = digitospc;
    }

}
