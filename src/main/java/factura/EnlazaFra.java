/*
 * Hands an invoice header to an EnlazaImportador kept for the object's lifetime and returns true
 * when that import returns normally, false after logging an SQLException at SEVERE.
 */
package factura;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EnlazaFra {

    EnlazaFraCabecera efd = new EnlazaFraCabecera();
    EnlazaImportador impor = new EnlazaImportador();

    public Boolean acurrar(EnlazaFraCabecera efd) {
        this.efd = efd;
        
        try {
            impor.procesarHojaVirtual(this.efd);
        } catch (SQLException ex) {
            Logger.getLogger(EnlazaFra.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;

    }

    /**
     * Double.parseDouble trims surrounding spaces and accepts forms like "1e3", so those count as
     * numeric.
     */
    private boolean isNumeric(String cadena) {
        boolean sw = false;
        try {
            Double d = Double.parseDouble(cadena);
            sw = true;
        } catch (NumberFormatException nfe) {
            sw = false;
        }
        return sw;
    }

}
