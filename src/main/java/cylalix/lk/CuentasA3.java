/*
 * Reads and adds accounts in a3ECO's chart by calling A3ECOCTA functions by name through
 * NativeCall. The constructor pads the company code and works out the a3ECO folder, abreA3 opens
 * the file, then posLeeA3 and GrabaCuenta may be called, and cierraA3 closes it. Every call passes
 * the shared output holder as its last argument.
 */
package cylalix.lk;

import cylalix.api.GrabaCuenta;
import cylalix.dat.LeerCuenta;

import com.eaio.nativecall.Holder;
import com.eaio.nativecall.NativeCall;
import com.eaio.nativecall.VoidCall;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * alta de cuentas en el plan contable de a3ECO por A3ECOCTA
 */
public class CuentasA3 {

    private String empresa;
    private String ejer;
    private String carpetaA3;
    /**
     * The three-byte holder that every call reuses and overwrites, so its value must be read
     * straight after the call that set it.
     */
    private Holder output = new Holder(new byte[3]);
    private SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyyMMdd");

    public CuentasA3(String empresa, int ejercicio) {
        // Right-aligned to five characters, then spaces become zeros: " 454 " gives "00454".
        this.empresa = String.format("%1$5s", empresa.trim()).replace(" ", "0");
        this.ejer = String.valueOf(ejercicio);
        // unidad y rama de a3ECO del mismo fichero de parametros que la lectura de cuentas
        LeerVCuentasA3 lectura = new LeerVCuentasA3(this.empresa, "", "", ejer, "");
        carpetaA3 = lectura.unidadA3 + lectura.ramaA3;
    }

    public void abreA3() {
        try {
            NativeCall.init();
            // For ejer "2019", substring(3) passes "9".
            llama("ABRIRFICHERO", ejer.substring(3), empresa, carpetaA3 + "\\E" + empresa, carpetaA3, output);
        } catch (IOException ex) {
            System.out.println("0 " + ex);
            Logger.getLogger(CuentasA3.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public LeerCuenta posLeeA3(String cuenta) {
        // Left-aligned to twelve characters and zero-filled: "4300" gives "430000000000".
        llama("POSICIONAR", "0", String.format("%1$-12s", cuenta.trim()).replace(" ", "0"), output);
        LeerCuenta leida = new LeerCuenta();
        // Slot 0 takes "4", slots 1 to 42 take the blank buffers, slot 43 takes the output holder,
        // and leeArgumentos1 then reads slots 1 to 4.
        Object[] parametros = new Object[44];
        parametros[0] = "4";
        leida.poneArgumentos3(parametros, 1);
        parametros[43] = output;
        llama("LEER", parametros);
        leida.leeArgumentos1(parametros, 1);
        return leida;
    }

    public String GrabaCuenta(GrabaCuenta nueva) {
        llama("GRABAR", nueva.getCuenta(), nueva.getSubcuenta(), nueva.getDescripcion(), nueva.getCuentaCliente(),
                nueva.getNif(), nueva.getNombre(), nueva.getPostal(), formatoFecha.format(nueva.getFechaAlta()), output);
        // Returns the whole three-byte buffer as text, untrimmed.
        return new String((byte[]) output.get());
    }

    public void cierraA3() {
        llama("CERRARFICHERO", output);
    }

    private void llama(String funcion, Object... parametros) {
        // Each call builds its own VoidCall on A3ECOCTA in the a3ECO folder and destroys it
        // afterwards.
        VoidCall in = new VoidCall(carpetaA3 + "\\A3ECOCTA", funcion);
        in.executeCall(parametros);
        in.destroy();
    }
}
