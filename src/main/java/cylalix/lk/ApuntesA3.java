/*
 * Posts accounting entries into A3 through the A3GAPEXT native extension. For entries with a
 * department, a nonzero amount and an account starting with 6 or 7, it queues analytic records and
 * posts them through AnaliticaA3 when the entry is closed. The constructor loads the extension's
 * drive and branch path from a properties file. A session calls posicionaAA3, abrimosAA3,
 * grabarAA3 for each line, then cierraApuA3 or cierraAA3. The output Holder created in
 * posicionaAA3 is shared by every later native call, and progress is appended to two text logs in
 * the working directory.
 */
package cylalix.lk;

import cylalix.api.GrabaAnalitica;
import cylalix.api.GrabaApunte;
import cylalix.api.GrabaApunteAn;

import com.eaio.nativecall.Holder;
import com.eaio.nativecall.NativeCall;
import com.eaio.nativecall.VoidCall;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class ApuntesA3{
   static String FICHERO;
    
    Properties  propis = new Properties();
    String ramaA3 = "";
    String unidadA3 = "";
    private int longi = 0;
    PrintWriter fileOut;
    VoidCall  in ;
    byte bits[];
    byte ob[];
    Holder output;
    String retorno;
    String codEmpresa;
    int actividad,
        ejercicio,
        fila;
    /**
     * Holds the analytic records that grabarAA3 queues and pasaAnalitica posts. The constructor
     * replaces this empty list with the caller's own list, so the caller sees every record that is
     * added.
     */
    ArrayList<GrabaAnalitica> grabaAnaliticas = new ArrayList();        
    public ApuntesA3(String codEmpresa,int actividad,int ejercicio, ArrayList<GrabaAnalitica> grabaAnaliticas ){
        
            this.codEmpresa = codEmpresa;
            this.actividad = actividad;
            this.ejercicio = ejercicio;
            this.grabaAnaliticas=grabaAnaliticas;
            
       String sDirectorioTrabajo = System.getProperty("user.dir");
       System.out.println("El directorio de trabajo es "+sDirectorioTrabajo);
       System.out.println("********* APTES ************");
       String pp = "cylalixDLL.properties";
        // A file named enlaceCTAA3CON.properties in the working directory takes precedence;
        // otherwise cylalixDLL.properties is read. abreYcarga throws if the chosen file cannot be
        // loaded.
        File f = new File ("enlaceCTAA3CON.properties");
        if ( f.exists() ){ 
            pp = "enlaceCTAA3CON.properties";
            System.out.println("****** ENCONTRADO enlaceCTAA3CON.properties");
        } else{ 
            System.out.println("******* NO encontrado enlaceCTAA3CON.properties");
        }
        
        this.abreYcarga(pp);    
        this.mensaje("cargo propiedades");
    }

    public boolean posicionaAA3(){
        
        this.mensaje("IPOS #"+unidadA3+"#"+ramaA3+"#"+codEmpresa+"#"+ejercicio+"#"+actividad+"#");
        System.out.println("IPOS #"+unidadA3+"#"+ramaA3+"#"+codEmpresa+"#"+ejercicio+"#"+actividad+"#");
      boolean posicionar = true;
      try {
           // NativeCall.init must come before every VoidCall. The 72-byte buffer made here becomes
           // the shared output Holder that abrimosAA3, grabarAA3 and the close calls reuse.
           NativeCall.init();
            
           in = new VoidCall (unidadA3+ ramaA3+"\\A3GAPEXT","A3GAPPosicionar");
           bits  = new byte[72];
           output = new Holder(bits);
           in.executeCall(new Object[] {unidadA3+ramaA3, output});
           ob = (byte[]) output.get();
           retorno = new String(ob);
           in.destroy();
           // A reply that does not start with '00' shows a dialog with the company, year and
           // current fila, and the method returns false.
           if (!retorno.substring(0, 2).equals("00")) {
            this.mensaje("PosERR "+retorno+" - "+ getFila());
            JOptionPane.showMessageDialog(null,"PosERR "+codEmpresa+" - "+ejercicio+" - "+ getFila());
               posicionar = false;
            
           }         
       } catch (IOException ex) {
              // Each caught failure also returns false after logging; exceptions and errors of
              // other types propagate.
              posicionar = false;
              this.mensaje("ERAPU - "+ex);
              Logger.getLogger(ApuntesA3.class.getName()).log(Level.SEVERE, null, ex);
       } catch (SecurityException ex) {
           posicionar = false;
            this.mensaje("ERAPU - "+ex);
            Logger.getLogger(ApuntesA3.class.getName()).log(Level.SEVERE, null, ex);
       } catch (UnsatisfiedLinkError ex) {
           posicionar = false;
            this.mensaje("ERAPU - "+ex);
            Logger.getLogger(ApuntesA3.class.getName()).log(Level.SEVERE, null, ex);
       } catch (UnsupportedOperationException ex) {
           posicionar = false;
            this.mensaje("ERAPU - "+ex);
            Logger.getLogger(ApuntesA3.class.getName()).log(Level.SEVERE, null, ex);
       }
       this.mensaje("PosOK");
       return posicionar;
   }   
     
    public boolean abrimosAA3() {
        this.mensaje("IOpena3");
        boolean abierto = true;
	in = new VoidCall(unidadA3+ramaA3+"\\A3GAPEXT","A3GAPAbrir");
	// Uses the same key as AnaliticaA3.abrimosAA3: the company, actividad without its first digit,
	// then ejercicio. It returns false and shows a dialog when the reply code is not '00'.
	in.executeCall(new Object[] {codEmpresa+String.valueOf(actividad).substring(1)+ejercicio, output});
        this.grabaLog("opena3 "+codEmpresa+" - "+ejercicio);
        this.mensaje("opena3 "+codEmpresa+" - "+ejercicio+" - "+actividad);
	ob = (byte[]) output.get();
	retorno = new String(ob);
        if (!retorno.substring(0,2).equals("00")){
            this.mensaje("EOAA3 "+codEmpresa+" - Ejercicio "+ejercicio+" - "+String.valueOf(actividad).substring(1)+" - "+retorno+" - "+getFila());
            JOptionPane.showMessageDialog(null,"EOAA3 "+codEmpresa+" - "+ejercicio);
            abierto = false;
        }
        in.destroy();
        return abierto;
    }

    public String grabarAA3(GrabaApunte grabApte,boolean sii) {
         this.mensaje("GAA3 "+grabApte.getDocumento());
	String parametros = "";
        // The sii flag selects the A3GAPApunteSII entry point instead of A3GAPApunte, and the same
        // flag is passed on to pasaApunte.
        if (sii){
            in = new VoidCall(unidadA3+ramaA3+"\\A3GAPEXT","A3GAPApunteSII");
        } else {
            in = new VoidCall(unidadA3+ramaA3+"\\A3GAPEXT","A3GAPApunte"); 
        }
            parametros = grabApte.pasaApunte(parametros,sii);
            
            Holder esto = new Holder (parametros.getBytes());
            in.executeCall(new Object[] {esto, output});
            // The extension writes back into the request buffer, so esto is read after the call.
            // Characters 172 to 174 are taken as the base reference and stored with setRefBase
            // before the reply code is checked. The buffer must therefore hold at least 175
            // characters, or substring throws.
            byte[] numOrdenByte = (byte[]) esto.get();
            String numOrden = new String(numOrdenByte);
            String numeroB  = numOrden.substring(172, 175);
            ob  = (byte[]) output.get();
            String resul = new String(ob);

            Integer numero = 0;
            grabApte.setRefBase(numeroB);
            // On success, an entry whose tipoIMU is not 'U' and whose operacion is not 'B' is only
            // logged, with numero left at 0. Otherwise, unless operacion is 'B', characters 20 to
            // 23 of the returned buffer become the entry's order number, and the request is
            // rebuilt with that number for the log. Non-digit characters in that slot make
            // parseInt throw NumberFormatException.
            if (resul.substring(0, 2).equals("00")) {
                //Apunte tipo distinto a uno : Solocuenta base
                if (!grabApte.getTipoIMU().equals("U") && !grabApte.getOperacion().equals("B")) {
                    this.mensaje("GUA3 ||" + codEmpresa + " " + numero);
                    grabaLog("GUA3  " + parametros + "||" + codEmpresa + " " + numeroB+ "||" + numero);
                    
                } else {
                    System.out.println("grabado Asiento");
                    
                    if (!grabApte.getOperacion().equals("B")) {
                        // the entry number returned by the extension is read back into the apunte
                        numero = Integer.parseInt(numOrden.substring(20, 24));
                        
                        grabApte.setNumOrden(numero);
                       
                        parametros = grabApte.pasaApunte(parametros, sii);
                        
                        System.out.println("rec.numero");
                       this.mensaje("GUA3U ||" + codEmpresa + " " + numero);
                       grabaLog("GUA3U  " + parametros + "||" + codEmpresa + " " + numeroB+ "||" + numero);

                    }

                }
                // A record is queued only when the department is not blank, the account's first
                // character is 6 or 7 and the amount is not zero. It gets 100 percent, the entry's
                // date, amount and department, the entry's current order number and the base
                // reference read back above.
                if (grabApte.getDepartamento().trim().length()>0){
                    this.mensaje("DPTOA3  "+grabApte.getCuenta()+"||"+grabApte.getDepartamento());
                    if ((grabApte.getCuenta().substring(0,1).equals("6") || 
                         grabApte.getCuenta().substring(0,1).equals("7")) &&
                         grabApte.getImporte()!=0){
                        GrabaAnalitica  ga = new GrabaAnalitica();
                        ga.setFechaApunte(grabApte.getFechaApunte());
                        ga.setImporte(grabApte.getImporte());
                        ga.setDepartamento(grabApte.getDepartamento());
                        ga.setReferenciaApunte(String.valueOf(grabApte.getNumOrden()));

                        ga.setPorcentaje(new Double(100));
                        ga.setReferenciaBase(grabApte.getRefBase());
                        System.out.println("Añade a tanalitica");
                        grabaAnaliticas.add(ga);
                    }
                    
                    
                }
            } else {
                // A failed reply is only logged: no analytic record is queued, and the reply is
                // returned for the caller to check.
                this.mensaje("ERGA " + parametros + "  / " + resul);
            }
        in.destroy();
        this.mensaje("TGA3");
        return resul;
    }

    /**
     * Runs a full AnaliticaA3 session while the A3GAPEXT one is still open: position, open, post
     * each queued record, then close. Each record's referenciaApunte is first overwritten with
     * apu's order number, so every queued line points at that entry. The queue still holds its
     * records after posting.
     */
    public void pasaAnalitica(GrabaApunte apu) {
        
        this.mensaje("Ianalic");
        AnaliticaA3 analitica = null;
            analitica = new AnaliticaA3(codEmpresa,actividad,ejercicio,unidadA3,ramaA3);
            analitica.posicionAA3();
            analitica.abrimosAA3();
            System.out.println("IgrabAnalic "+apu.getNumOrden());
            

            for(GrabaAnalitica ga: grabaAnaliticas){
                ga.setReferenciaApunte(String.valueOf(apu.getNumOrden()));
                analitica.gAnaliticaA3(ga);
            }
            analitica.cierraAnaA3();
            System.out.println("grabada Analitica");
            
            this.mensaje("Tanalic");
    }
    
    public void posicionaAnaliticaAA3(GrabaApunte apu){
        this.mensaje("PosAnalic");
        System.out.println("posicAnalic");
        String parametros = "";
        
        // Builds the link request from only the entry's date and order number and sends it to
        // A3GAPAnalitica. A reply other than '00' is logged with the entry's internal reference,
        // but the caller carries on.
        GrabaApunteAn gaan = new GrabaApunteAn();
        gaan.setFechaApunte(apu.getFechaApunte());
        gaan.setNumOrden(apu.getNumOrden());
        
            in = new VoidCall(unidadA3 + ramaA3 + "\\A3GAPEXT", "A3GAPAnalitica");
            parametros = gaan.pApunteAnalitica(parametros);
            Holder esto = new Holder(parametros.getBytes());
            in.executeCall(new Object[]{esto, output});
            ob = (byte[]) output.get();

            retorno = new String(ob);
            grabaLog("GrabApAn  " + parametros + "retorna - " + retorno);
            this.mensaje("GrabApAn  " + parametros + " retorna  - " + retorno);
            if (!retorno.substring(0, 2).equals("00")) {
                grabaLog("EenlaceAnAs  " + apu.getRefInterna() + "retorna - " + retorno);
                this.mensaje("EenlaceAnAs " + apu.getRefInterna() + " - "+retorno);
                System.out.println("errorAnalic");
            }
            in.destroy();
           
            System.out.println("termAnalic");
        this.mensaje("TerAnalic");   
    }
    
    public void cierraApuA3(GrabaApunte grabApte){
        this.mensaje("ClosApuA3");
        // Queued analytics are handled before A3GAPCerrar, so the link call still goes through the
        // open A3GAPEXT session and the records are posted next. With an empty queue, only the
        // close runs.
        if(!grabaAnaliticas.isEmpty()){
            this.mensaje("1analic");
            posicionaAnaliticaAA3(grabApte);
            this.mensaje("2analic");
            pasaAnalitica(grabApte);
            this.mensaje("3analic");
        }
        
        in = new VoidCall(unidadA3 + ramaA3 + "\\A3GAPEXT", "A3GAPCerrar");
        in.executeCall(new Object[]{output});
        in.destroy();
        this.mensaje("cierraaap");
        System.out.println("terminanalic - cierra");        
    }
    /**
     * Closes the A3GAPEXT session without touching the queued analytics.
     */
    public void cierraAA3() {
        this.mensaje("ClosAA3");
        in = new VoidCall(unidadA3+ramaA3+"\\A3GAPEXT","A3GAPCerrar");
        in.executeCall(new Object[] {  output});
        in.destroy();

    }    
    public void abreYcarga(String fPropiedades) {
        InputStream is = null;
        try {

            is = new FileInputStream(fPropiedades);

            propis.load(is);
           is.close();

        } catch (IOException e) {
            System.out.println("errpropis apu "+fPropiedades+" "+e);
            throw new UncheckedIOException(e);
        }
        // Both keys must be present in the file: getProperty returns null for a missing key, and
        // trim then throws NullPointerException. Surrounding spaces are removed because the values
        // are joined straight into the library path.
        this.ramaA3 = propis.getProperty("cylalix.ramaA3").trim();
        this.unidadA3 = propis.getProperty("cylalix.unidadA3").trim();
    }
    /**
     * Appends one CRLF-terminated line to LogProcesoAA3.txt, opening and closing the file on each
     * call. Write errors are printed and logged, never thrown.
     */
    public void grabaLog(String msj){
        try {
            File fic2 = new File("LogProcesoAA3.txt");
            BufferedWriter buf2 = new BufferedWriter(new FileWriter(fic2, true));
            buf2.write(msj+"\r\n");
            buf2.close();
        } catch (IOException ex) {
            System.out.println("ERRFICH logprocesoaa3.txt "+ex);
            Logger.getLogger(ApuntesA3.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * fila is set by the caller and used only in error messages and dialogs.
     */
    public int getFila() {
        return fila;
    }

    public void setFila(int fila) {
        this.fila = fila;
    }
    
    /**
     * Uses the same append pattern as grabaLog, writing to LogProceso.txt instead.
     */
    public void mensaje(String que){
        try {
            File ficm = new File("LogProceso.txt");
            BufferedWriter bufm = new BufferedWriter(new FileWriter(ficm, true));
            bufm.write(que+"\r\n");
            bufm.close();
        } catch (IOException ex) {
            System.out.println("ERRFICH logproceso.txt "+ex);
            Logger.getLogger(ApuntesA3.class.getName()).log(Level.SEVERE, null, ex);
        }
     }
}
