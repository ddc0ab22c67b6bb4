package cylalix.dat;

import com.eaio.nativecall.Holder;

import java.util.Arrays;

/**
 * cuenta tal como la devuelve LEER de A3ECOCTA
 */
public class LeerCuenta {

    static final int LONGITUD = 60; // bytes de cada campo que rellena LEER

    private String cuenta = "";
    private String subcuenta = "";
    private String nif = "";
    private String nombre = "";

    /**
     * poner los campos que rellena LEER, del indice i al 42, en blanco
     */
    public void poneArgumentos3(Object[] p, int i) {
        for (; i <= 42; i++) {
            byte[] campo = new byte[LONGITUD];
            Arrays.fill(campo, (byte) ' ');
            p[i] = new Holder(campo);
        }
    }

    /**
     * leer cuenta, subcuenta, nif y nombre desde el indice i
     */
    public void leeArgumentos1(Object[] p, int i) {
        cuenta = lee(p[i]);
        subcuenta = lee(p[i + 1]);
        nif = lee(p[i + 2]);
        nombre = lee(p[i + 3]);
    }

    private String lee(Object p) {
        return new String((byte[]) ((Holder) p).get()).trim();
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getSubcuenta() {
        return subcuenta;
    }

    public void setSubcuenta(String subcuenta) {
        this.subcuenta = subcuenta;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
