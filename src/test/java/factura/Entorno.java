package factura;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Stream;

/**
 * working folder of the tests (surefire's, under target/): the settings file and the
 * stand-in's a3ECO folder copied from the project, as the program finds them in its own
 * folder; and the readers of what a run leaves there
 */
public class Entorno {

    /**
     * The project root. Paths.get throws if the basedir property is not set.
     */
    static final Path RAIZ = Paths.get(System.getProperty("basedir"));
    /**
     * Relative to the working folder, where prepara copies stubs/a3.
     */
    static final Path EMPRESA = Paths.get("stubs/a3/E00454");

    /** a clean copy of enlaceCTAA3CON.properties, stubs/a3 and traza/ */
    public static void prepara() throws IOException {
        // Removes what earlier runs left, so that asiento numbers and account lists start from the
        // shipped data.
        for (String f : new String[]{"stubs", "traza", "LogProceso.txt", "LogProcesoAA3.txt"}) {
            borra(Paths.get(f));
        }
        try (Stream<Path> csv = Files.list(Paths.get(""))) {
            // The closing call's csv files, such as ci20191008.csv.
            csv.filter(p -> p.toString().startsWith("ci")).forEach(Entorno::borra);
        }
        Files.copy(RAIZ.resolve("enlaceCTAA3CON.properties"), Paths.get("enlaceCTAA3CON.properties"),
                StandardCopyOption.REPLACE_EXISTING);
        try (Stream<Path> a3 = Files.walk(RAIZ.resolve("stubs/a3"))) {
            for (Path p : (Iterable<Path>) a3::iterator) {
                Path destino = Paths.get("stubs/a3").resolve(RAIZ.resolve("stubs/a3").relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(destino);
                } else if (p.endsWith("cuentas.txt")) { // the shipped data, not what runs at the root wrote
                    // No REPLACE_EXISTING is needed, since borra removed stubs first. apuntes.txt
                    // and analitica.txt are not copied, so they start missing.
                    Files.copy(p, destino);
                }
            }
        }
        Files.createDirectories(Paths.get("traza"));
    }

    /** sets one key of the settings file */
    public static void ajusta(String clave, String valor) throws IOException {
        Path p = Paths.get("enlaceCTAA3CON.properties");
        List<String> lineas = new ArrayList<>();
        for (String l : Files.readAllLines(p)) {
            // Only an existing key=... line changes. A key the file lacks is not added.
            lineas.add(l.startsWith(clave + "=") ? clave + "=" + valor : l);
        }
        Files.write(p, lineas);
    }

    /** lines of a file of the run, none when it was not written */
    public static List<String> lee(Path p) throws IOException {
        return Files.exists(p) ? Files.readAllLines(p) : new ArrayList<>();
    }

    public static List<String> apuntes() throws IOException {
        return lee(EMPRESA.resolve("apuntes.txt"));
    }

    private static void borra(Path p) {
        try (Stream<Path> todo = Files.exists(p) ? Files.walk(p) : Stream.empty()) {
            // Reverse order deletes each file before the folder holding it, because a folder can
            // only be deleted once it is empty.
            todo.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** an invoice of company 00454, 2019, 9-digit accounts, with its lines as cuenta, bruto, iva, analitica */
    public static EnlazaFraCabecera factura(String tipo, String cuenta, String cif, int dia, Object... lineas) {
        EnlazaFraCabecera efd = new EnlazaFraCabecera();
        // The month is zero-based, so 9 is October: dia 7 gives 2019-10-07.
        GregorianCalendar fecha = new GregorianCalendar(2019, 9, dia);
        efd.setFecha(fecha.getTime());
        efd.setFechaApunte(fecha.getTime());
        efd.setFechaFra(fecha.getTime());
        efd.setCodigoEmpresa("00454");
        efd.setActividad(1);
        efd.setTipoOpercion(tipo);
        efd.setNumeroFactura("F" + dia);
        efd.setCuenta(cuenta);
        efd.setCifFact(cif);
        efd.setNombreFact("CLIENTE " + cif);
        efd.setDigitosPC(9);
        double total = 0;
        // Arguments come in fours, so a count that is not a multiple of four throws here.
        for (int i = 0; i < lineas.length; i += 4) {
            EnlazaFraLineas efl = new EnlazaFraLineas();
            efl.setCuenta((String) lineas[i]);
            efl.setConcepto("LINEA " + i / 4);
            efl.setBruto((Double) lineas[i + 1]);
            efl.setImpIva((Double) lineas[i + 2]);
            // The rate is always 21, whatever iva is passed.
            efl.setPtjeIva(21.0);
            // neto = bruto + iva, so 100 and 21 give 121. The total also counts lines with an
            // empty cuenta.
            efl.setNeto((Double) lineas[i + 1] + (Double) lineas[i + 2]);
            efl.setAnalitica((String) lineas[i + 3]);
            efd.getlEfl().add(efl);
            total += efl.getNeto();
        }
        efd.setTotalFra(total);
        return efd;
    }

    /** a payment of the invoice */
    public static void paga(EnlazaFraCabecera efd, String forma, double importe) {
        EnlazaFraPagos efp = new EnlazaFraPagos();
        efp.setDocumento(forma);
        efp.setImporte(importe);
        efd.getListapagos().add(efp);
    }

    // fields of an apunte record (the layout above GrabaApunte.pasaApunte)
    public static String cuenta(String r) {
        return r.substring(8, 20);
    }

    public static String asiento(String r) {
        return r.substring(20, 24);
    }

    public static char tipo(String r) {
        return r.charAt(24);
    }

    public static char debeHaber(String r) {
        return r.charAt(28);
    }

    public static double numero(String r, int desde, int hasta) {
        // Amounts may carry a decimal comma, so it is turned into a point before parsing.
        return Double.parseDouble(r.substring(desde, hasta).trim().replace(',', '.'));
    }

    /** asiento, cuenta, debe or haber and amount of an apunte */
    public static String resumen(String r) {
        // The amount is at 29-43.
        return asiento(r) + " " + cuenta(r) + " " + debeHaber(r) + " " + numero(r, 29, 44);
    }

    public static String linea(String r) {
        return r.substring(172, 175);
    }
}
