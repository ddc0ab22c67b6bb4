package a3con.ui;

import static org.junit.jupiter.api.Assertions.*;

import factura.Entorno;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * the settings editor: load the settings file, change its tables, save it and load it again
 */
class ParametrosTest {

    @Test
    void editaYGuardaLosParametros() throws IOException {
        Entorno.prepara();
        Parametros p = new Parametros();
        CuentasDat cuenta = new CuentasDat();
        cuenta.setCuenta("705000000");
        cuenta.setLocal("02");
        cuenta.setCategoria("SERVICIOS");
        cuenta.setAnalitica("DPT1");
        p.pasaCuenta(cuenta);
        for (String local : new String[]{"02", "03"}) { // neither with a second cost centre
            LocalesDat nuevo = new LocalesDat();
            nuevo.setEmpresa("00454");
            nuevo.setLocal(local);
            nuevo.setCoste1("C" + local);
            p.pasaLocales(nuevo);
        }
        PagosDat pago = new PagosDat();
        pago.setEmpresa("00454");
        pago.setCuenta("572000000");
        pago.setLocal("02");
        pago.setExcluido("N");
        pago.setFormaPago("TARJETA");
        p.pasaPagos(pago);
        // This relies on the file's own row coming first in the list, ahead of the two added
        // above.
        p.borraLocales(p.getlLocalesDat().get(0)); // the local 01 of the file
        p.pasaYgraba();

        Parametros leido = new Parametros();
        // Local keys are empresa|local, payment keys empresa|cuenta|local|excluido, and account
        // keys cuenta|local|categoria.
        assertEquals(Set.of("00454|02", "00454|03"), leido.gettLocales().keySet());
        assertEquals("", leido.gettLocales().get("00454|03").getCoste2());
        assertEquals("DPT1", leido.gettCuentas().get("705000000|02|SERVICIOS").getAnalitica());
        assertEquals("TARJETA", leido.gettPagos().get("00454|572000000|02|N").getFormaPago());
        // This payment row comes from the settings file itself, not from this test.
        assertEquals("570000000", leido.gettPagos().get("00454|570000000|01|N").getCuenta());
        // what was read is saved again as it was
        leido.pasaYgraba();
        assertEquals(Set.of("00454|02", "00454|03"), new Parametros().gettLocales().keySet());

        // a table left empty is saved empty, and the rest of the file with it
        for (PagosDat borrado : new ArrayList<>(leido.gettPagos().values())) {
            leido.borraPago(borrado);
        }
        leido.pasaYgraba();
        assertTrue(new Parametros().gettPagos().isEmpty());
        // a key the file lacks keeps its default, and the file is saved
        Path fichero = Paths.get("enlaceCTAA3CON.properties");
        // Drops the enlace.cartera line to check that loading and saving still work when a key is
        // missing.
        Files.write(fichero, Files.readAllLines(fichero).stream().filter(l -> !l.startsWith("enlace.cartera=")).collect(Collectors.toList()));
        new Parametros().pasaYgraba();
        assertEquals(Set.of("00454|02", "00454|03"), new Parametros().gettLocales().keySet());
    }
}
