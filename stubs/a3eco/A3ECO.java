/*
 * Stand-in for a3ECO, the Windows accounting program that can't run here, and for the
 * functions of its extension DLLs that the link calls: A3GAPEXT (journal entries),
 * A3ANAEXT (analytic distribution) and A3ECOCTA (chart of accounts). The NativeCall
 * stand-in (com.eaio.nativecall.VoidCall) hands each call on to llama().
 *
 * The a3ECO folder is the part of the DLL path before its last backslash (stubs/a3 with
 * the shipped settings); a company exists when its folder E<company> does. There:
 * - apuntes.txt: the apunte records, one a line, with a3ECO's asiento number at 20-23
 *   and the apunte's line number within its asiento at 172-174;
 * - analitica.txt: the A3GAPAnalitica and A3ANAAltaDistribuir records, one a line;
 * - cuentas.txt: the accounts, one a line in account order, as GRABAR writes them:
 *   cuenta(4)|subcuenta(8)|descripcion|cliente S/N|nif|nombre|postal|alta yyyyMMdd.
 * The last argument of every call receives "00" when it succeeds, "99" when it fails.
 */
package a3eco;

import com.eaio.nativecall.Holder;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class A3ECO {

    private static File empresa;        // company folder opened by A3GAPAbrir or A3ANAAbrir
    private static int asiento;         // asiento started by A3GAPAbrir
    private static int linea;           // its last apunte
    private static File cuentas;        // cuentas.txt opened by ABRIRFICHERO
    private static List<String> plan = new ArrayList<>(); // its accounts
    private static int posicion;        // the account that LEER reads next

    public static void llama(String modulo, String funcion, Object[] args) {
        String carpeta = modulo.substring(0, Math.max(0, modulo.lastIndexOf('\\'))).replace('\\', '/');
        boolean bien = true;
        try {
            switch (funcion) {
                case "A3GAPAbrir":
                    bien = abre(carpeta, texto(args[0]));
                    asiento = bien ? ultimoAsiento() + 1 : 0;
                    linea = 0;
                    break;
                case "A3ANAAbrir":
                    bien = abre(carpeta, texto(args[0]));
                    break;
                case "A3GAPApunte":
                case "A3GAPApunteSII":
                    bien = empresa != null;
                    if (bien) {
                        apunte((byte[]) ((Holder) args[0]).get());
                    }
                    break;
                case "A3GAPAnalitica":
                case "A3ANAAltaDistribuir":
                    bien = empresa != null;
                    if (bien) {
                        anade("analitica.txt", texto(args[0]));
                    }
                    break;
                case "ABRIRFICHERO":
                    File carpetaEmpresa = new File(texto(args[2]).replace('\\', '/'));
                    bien = carpetaEmpresa.isDirectory();
                    cuentas = bien ? new File(carpetaEmpresa, "cuentas.txt") : null;
                    plan = bien && cuentas.exists() ? Files.readAllLines(cuentas.toPath()) : new ArrayList<>();
                    posicion = 0;
                    break;
                case "POSICIONAR":
                    String clave = texto(args[1]);
                    posicion = 0;
                    while (posicion < plan.size() && clave(plan.get(posicion)).compareTo(clave) < 0) {
                        posicion++;
                    }
                    break;
                case "LEER":
                    String[] c = posicion < plan.size() ? plan.get(posicion++).split("\\|", -1) : new String[]{"", "", "", "", "", ""};
                    escribe(args[1], c[0]);
                    escribe(args[2], c[1]);
                    escribe(args[3], c[4]);
                    escribe(args[4], c[5]);
                    break;
                case "GRABAR":
                    bien = cuentas != null;
                    if (bien) {
                        graba(args);
                    }
                    break;
                default: // A3GAPPosicionar, A3ANAPosicionar, A3ANALeerAnalitCta, A3GAPCerrar, A3ANACerrar, CERRARFICHERO
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        escribe(args[args.length - 1], bien ? "00" : "99");
    }

    // code: 5-digit company, the activity digits, 4-digit year
    private static boolean abre(String carpeta, String codigo) {
        empresa = new File(carpeta, "E" + codigo.substring(0, 5));
        if (!empresa.isDirectory()) {
            empresa = null;
        }
        return empresa != null;
    }

    private static int ultimoAsiento() throws IOException {
        File apuntes = new File(empresa, "apuntes.txt");
        int ultimo = 0;
        if (apuntes.exists()) {
            for (String registro : Files.readAllLines(apuntes.toPath())) {
                ultimo = Math.max(ultimo, Integer.parseInt(registro.substring(20, 24)));
            }
        }
        return ultimo;
    }

    private static void apunte(byte[] registro) throws IOException {
        StringBuilder numerado = new StringBuilder(new String(registro));
        numerado.replace(20, 24, String.format("%04d", asiento));
        numerado.replace(172, 175, String.format("%03d", ++linea));
        byte[] devuelto = numerado.toString().getBytes();
        System.arraycopy(devuelto, 0, registro, 0, registro.length);
        anade("apuntes.txt", numerado.toString());
    }

    // cuenta, subcuenta, descripcion, cliente, nif, nombre, postal, alta
    private static void graba(Object[] args) throws IOException {
        String clave = String.format("%-12s", texto(args[0]).trim() + texto(args[1]).trim()).replace(' ', '0');
        String cuenta = clave.substring(0, 4) + "|" + clave.substring(4);
        for (int i = 2; i < 8; i++) {
            cuenta = cuenta + "|" + texto(args[i]).trim();
        }
        plan.removeIf(otra -> clave(otra).equals(clave));
        plan.add(cuenta);
        Collections.sort(plan);
        Files.write(cuentas.toPath(), plan);
    }

    private static String clave(String cuenta) {
        return cuenta.substring(0, 4) + cuenta.substring(5, 13);
    }

    private static void anade(String fichero, String registro) throws IOException {
        Files.writeString(new File(empresa, fichero).toPath(), registro + System.lineSeparator(),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static String texto(Object argumento) {
        return argumento instanceof Holder ? new String((byte[]) ((Holder) argumento).get()) : String.valueOf(argumento);
    }

    // writes the value into the holder's buffer, blanks to its length
    private static void escribe(Object holder, String valor) {
        byte[] buffer = (byte[]) ((Holder) holder).get();
        Arrays.fill(buffer, (byte) ' ');
        byte[] bytes = valor.getBytes();
        System.arraycopy(bytes, 0, buffer, 0, Math.min(bytes.length, buffer.length));
    }
}
