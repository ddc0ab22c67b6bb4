package factura;

import static factura.Entorno.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * posting invoices through EnlazaFra.acurrar into the a3ECO stand-in
 */
class EnlazaFraTest {

    @BeforeEach
    void limpia() throws IOException {
        prepara();
    }

    private static List<String> resumenes() throws IOException {
        return apuntes().stream().map(Entorno::resumen).collect(Collectors.toList());
    }

    @Test
    void emitidaEsUnAsientoConElClienteAlDebe() throws IOException {
        // The client's debe is the whole invoice total, 121 + 60.5 + 242 = 423.5, even though the
        // line without cuenta posts no apunte.
        assertTrue(new EnlazaFra().acurrar(factura("EMITIDA", "430000080", "B00000080", 7,
                "700000000", 100.0, 21.0, "",
                "", 50.0, 10.5, "",
                "705000000", 200.0, 42.0, "")));

        // the line without cuenta is not posted
        assertEquals(List.of("0001 430000080000 D 423.5", "0001 700000000000 H 100.0", "0001 705000000000 H 200.0"), resumenes());
        List<String> r = apuntes();
        // The first apunte of an asiento is typed I, the ones between M and the last U.
        assertEquals("IMU", "" + tipo(r.get(0)) + tipo(r.get(1)) + tipo(r.get(2)));
        assertEquals(List.of("001", "002", "003"), r.stream().map(Entorno::linea).collect(Collectors.toList()));
        // base, VAT rate and quota of an income line
        assertEquals(100.0, numero(r.get(1), 114, 129));
        assertEquals(21.0, numero(r.get(1), 129, 134));
        assertEquals(21.0, numero(r.get(1), 134, 149));
    }

    @Test
    void recibidaAbonoYDetalle() throws IOException {
        EnlazaFraCabecera recibida = factura("RECIBIDA", "400000010", "B10", 7, "600000000", 100.0, 21.0, "");
        recibida.setOperacionIVA(8); // intra-community purchase: model 349, S
        new EnlazaFra().acurrar(recibida);
        // Negative amounts make this a credit note.
        new EnlazaFra().acurrar(factura("EMITIDA", "430000080", "B00000080", 8, "700000000", -100.0, -21.0, ""));
        EnlazaFraCabecera detalle = factura("EMITIDA", "430000080", "B00000080", 9,
                "700000000", 100.0, 21.0, "",
                "705000000", 50.0, 10.5, "");
        detalle.setDetalle(true);
        new EnlazaFra().acurrar(detalle);

        // 181.5 is 121 + 60.5 from the two lines. With detalle, the 705 line starts asiento 0004
        // alone.
        assertEquals(List.of(
                // received: the supplier on the haber side, the expense on the debe side
                "0001 400000010000 H 121.0", "0001 600000000000 D 100.0",
                // credit note: the sides turned
                "0002 430000080000 H 121.0", "0002 700000000000 D 100.0",
                // detalle: each line its own asiento
                "0003 430000080000 D 181.5", "0003 700000000000 H 100.0", "0004 705000000000 H 50.0"), resumenes());
        // Operation 8 writes 349S at 195-198. The credit note's client apunte, index 2, has "347 "
        // there.
        assertEquals("349S", apuntes().get(0).substring(195, 199));
        assertEquals("347 ", apuntes().get(2).substring(195, 199));
    }

    @Test
    void clientePorCifSeBuscaOSeCrea() throws IOException {
        // an unknown CIF creates the next client account
        new EnlazaFra().acurrar(factura("EMITIDA", "B11111111", "B11111111", 7, "700000000", 100.0, 21.0, ""));
        // a cuenta not digitosPC long is looked up by its CIF, and found
        new EnlazaFra().acurrar(factura("EMITIDA", "4300", "B11111111", 8, "700000000", 100.0, 21.0, ""));
        // a received invoice's unknown supplier gets the next supplier account
        new EnlazaFra().acurrar(factura("RECIBIDA", "B22222222", "B22222222", 9, "600000000", 100.0, 21.0, ""));

        List<String> cuentas = lee(EMPRESA.resolve("cuentas.txt"));
        // cuentas.txt is kept in account order, so the new supplier 4000 sorts first and the new
        // client comes after the shipped account.
        assertEquals(3, cuentas.size());
        assertTrue(cuentas.get(0).startsWith("4000|00001000|CLIENTE B22222222|S|B22222222|"), cuentas.get(0));
        assertTrue(cuentas.get(2).startsWith("4300|00081000|CLIENTE B11111111|S|B11111111|"), cuentas.get(2));
        List<String> r = apuntes();
        // Apunte 0 is the created 430000081 padded to twelve. Apunte 2 is the same account, found
        // by CIF.
        assertEquals("430000081000", cuenta(r.get(0)));
        assertEquals("430000081000", cuenta(r.get(2)));
        assertEquals("400000001000", cuenta(r.get(4)));

        // a plan of ten digits: the next account past 4300000810
        EnlazaFraCabecera diez = factura("EMITIDA", "B33333333", "B33333333", 10, "7000000000", 100.0, 21.0, "");
        diez.setDigitosPC(10);
        new EnlazaFra().acurrar(diez);
        // With ten digits the next account is 4300000811, which pads to 430000081100.
        assertEquals("430000081100", cuenta(apuntes().get(6)));
    }

    @Test
    void lineaConDepartamentoEnviaSuAnalitica() throws IOException {
        new EnlazaFra().acurrar(factura("EMITIDA", "430000080", "B00000080", 7,
                "700000000", 100.0, 21.0, "DPT1",
                "555000000", 50.0, 10.5, "DPT1"));

        List<String> analitica = lee(EMPRESA.resolve("analitica.txt"));
        // A3GAPAnalitica: the asiento; A3ANAAltaDistribuir: only the line on a 6 or 7 account
        assertEquals(2, analitica.size());
        // The date 20191007 followed by asiento 0001. The 555 line gets no distribution.
        assertEquals("201910070001", analitica.get(0));
        String reparto = analitica.get(1);
        assertEquals("201910070001002", reparto.substring(0, 15));
        assertEquals(100.0, numero(reparto, 15, 30));
        // the percentage, 100, in its five characters, then the department
        assertEquals(100.0, numero(reparto, 30, 35));
        assertEquals("DPT1", reparto.substring(35, 45).trim());
    }

    @Test
    void leeAnaliticaPideLaCuentaDeDoceDigitos() {
        // System.out is restored in finally so that later tests print normally even if this one
        // throws.
        PrintStream antes = System.out;
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        System.setOut(new PrintStream(salida));
        try {
            EnlazaImportador impor = new EnlazaImportador();
            impor.leePropis();
            impor.setCodigoEmpresa("00454");
            impor.leeAnalitica("6290001");
        } finally {
            System.setOut(antes);
        }
        // "6290001" right-padded with zeros to twelve digits.
        assertTrue(salida.toString().contains("LA1 : 629000100000 "), salida.toString());
    }
}
