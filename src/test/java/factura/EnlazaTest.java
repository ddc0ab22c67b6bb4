package factura;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * the sample program, started as the README says, in the tests' folder
 */
class EnlazaTest {

    @Test
    void elProgramaDeMuestraGrabaSuFactura() throws IOException, InterruptedException {
        Entorno.prepara();
        // A separate JVM on the compiled classes. It inherits this working folder, so it finds the
        // files that prepara copied.
        Process java = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", Entorno.RAIZ.resolve("target/classes").toString(), "factura.Enlaza").redirectErrorStream(true).start();
        // All output is read before waitFor, so a full pipe cannot block the child process.
        List<String> salida = List.of(new String(java.getInputStream().readAllBytes()).split("\\R"));
        assertEquals(0, java.waitFor());
        assertEquals("procesado", salida.get(salida.size() - 1));
        // its last invoice: the client and 14 lines, one asiento
        List<String> apuntes = Entorno.apuntes();
        assertEquals(15, apuntes.size());
        assertEquals("0001 430000080000 D 7.92", Entorno.resumen(apuntes.get(0)));
        assertEquals('U', Entorno.tipo(apuntes.get(14)));
    }
}
