package factura;

import static factura.Entorno.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.HeadlessException;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * payment entries, the closing call and a company that a3ECO does not have
 */
class PagosTest {

    @BeforeEach
    void limpia() throws IOException {
        prepara();
    }

    private static List<String> resumenes(int desde) throws IOException {
        List<String> r = apuntes();
        return r.subList(desde, r.size()).stream().map(Entorno::resumen).collect(Collectors.toList());
    }

    private static EnlazaFraCabecera pagada(int dia, double bruto) {
        // The VAT is 21% of bruto, and the payment covers the whole invoice, so 100 gives 121.
        EnlazaFraCabecera efd = factura("EMITIDA", "430000080", "B00000080", dia, "700000000", bruto, bruto * 0.21, "");
        paga(efd, "CONTADO", efd.getTotalFra());
        return efd;
    }

    @Test
    void cobroPorFacturaExcluidoONinguno() throws IOException {
        // D: the payment is a second asiento, the client on the other side, the cash account on its side
        new EnlazaFra().acurrar(pagada(7, 100.0));
        // Skips the invoice's own two apuntes, asiento 0001.
        assertEquals(List.of("0002 430000080000 H 121.0", "0002 570000000000 D 121.0"), resumenes(2));
        assertEquals(0.0, numero(apuntes().get(3), 134, 149)); // no VAT quota of the invoice's line

        // a payment form excluded for the invoice's local posts nothing
        ajusta("enlace.pagoexc", "S");
        new EnlazaFra().acurrar(pagada(8, 100.0));
        // Only the invoice's asiento 0003 is posted, with no payment after it.
        assertEquals(List.of("0003 430000080000 D 121.0", "0003 700000000000 H 100.0"), resumenes(4));

        // N: no payment entries
        ajusta("enlace.pagoexc", "N");
        ajusta("enlace.cuadre", "N");
        new EnlazaFra().acurrar(pagada(9, 100.0));
        // Two means only the invoice itself.
        assertEquals(2, resumenes(6).size());
    }

    @Test
    void cobrosPorFechaYCierre() throws IOException {
        // With F, payments are held and posted together when the date changes or at closing.
        ajusta("enlace.cuadre", "F");
        EnlazaFraCabecera termino = new EnlazaFraCabecera();
        termino.setCuenta("TERMINO");
        termino.setFechaApunte(new GregorianCalendar(2019, 9, 8).getTime());
        // a closing call with nothing before it posts nothing
        assertTrue(new EnlazaFra().acurrar(termino));
        assertTrue(apuntes().isEmpty());

        EnlazaFra ef = new EnlazaFra();
        ef.acurrar(pagada(7, 100.0));
        ef.acurrar(pagada(7, 50.0));
        // Four is the two invoices' apuntes. Their payments are still held.
        assertEquals(4, apuntes().size());

        // an invoice of another date: the payments of the 7th go first, together
        ef.acurrar(pagada(8, 200.0));
        // 181.5 is 121 + 60.5, the payments of the 7th. They take asiento 0003, ahead of the new
        // invoice's 0004.
        assertEquals(List.of("0003 430000080000 H 181.5", "0003 570000000000 D 181.5",
                "0004 430000080000 D 242.0", "0004 700000000000 H 200.0"), resumenes(4));

        // closing: the payments of the 8th, and each account's totals
        assertTrue(ef.acurrar(termino));
        // 242 is 200 × 1.21.
        assertEquals(List.of("0005 430000080000 H 242.0", "0005 570000000000 D 242.0"), resumenes(8));
        // The csv is named after the closing date.
        List<String> csv = lee(Paths.get("ci20191008.csv"));
        // The last four lines: 430 debe and haber are both 121 + 60.5 + 242 = 423.5, and 700 haber
        // is 100 + 50 + 200 = 350.
        List<String> totales = csv.subList(csv.size() - 4, csv.size());
        assertEquals(List.of(
                "430000080|D|" + String.format("%8.2f", 423.5) + "|" + String.format("%8.2f", 0.0),
                "430000080|H|" + String.format("%8.2f", 0.0) + "|" + String.format("%8.2f", 423.5),
                "570000000|D|" + String.format("%8.2f", 423.5) + "|" + String.format("%8.2f", 0.0),
                "700000000|H|" + String.format("%8.2f", 0.0) + "|" + String.format("%8.2f", 350.0)), totales);
    }

    @Test
    void formaDePagoSinLocalValeParaTodos() throws IOException {
        // The lists line up by position and are split on ";". Neither row gives a local, so both
        // hold for every local.
        ajusta("enlace.pagocta", "570000000;572000000");
        ajusta("enlace.pagoemp", "00454;00454");
        ajusta("enlace.pagofor", "CONTADO;TARJETA");
        ajusta("enlace.pagoexc", "N;N");
        EnlazaFraCabecera efd = factura("EMITIDA", "430000080", "B00000080", 7, "700000000", 100.0, 21.0, "");
        paga(efd, "TARJETA", 121.0);
        new EnlazaFra().acurrar(efd);
        assertEquals(List.of("0002 430000080000 H 121.0", "0002 572000000000 D 121.0"), resumenes(2));
    }

    @Test
    void empresaQueA3NoTieneNoGrabaNada() throws IOException {
        EnlazaFraCabecera efd = pagada(7, 100.0);
        // No E99999 folder exists, so opening the company fails.
        efd.setCodigoEmpresa("99999");
        // ApuntesA3 shows a dialog, which can't be shown without a display
        assertThrows(HeadlessException.class, () -> new EnlazaFra().acurrar(efd));
        assertTrue(apuntes().isEmpty());
        assertTrue(lee(Paths.get("LogProceso.txt")).stream().anyMatch(l -> l.startsWith("EOAA3 99999")));
    }
}
