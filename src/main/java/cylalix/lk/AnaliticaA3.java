/*
 * Drives the A3 analytic extension library (A3ANAEXT under the configured drive and branch path)
 * through NativeCall, with one library function per method. A session runs posicionAA3, then
 * abrimosAA3, then gAnaliticaA3 or leeAnaliticaA3 for each record, then cierraAnaA3. The output
 * Holder is a shared field: posicionAA3 and abrimosAA3 create it and the later calls reuse it, so
 * those two must run first. Each exchange passes fixed-width text as bytes and reads back a reply
 * whose first two characters are '00' on success.
 */
package cylalix.lk;

import cylalix.api.GrabaAnalitica;

import com.eaio.nativecall.Holder;
import com.eaio.nativecall.NativeCall;
import com.eaio.nativecall.VoidCall;

import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AnaliticaA3{
   static String FICHERO;

    Properties  propis = new Properties();
    String ramaA3 = "";
    String unidadA3 = "";
    private int longi = 0;
    VoidCall  in ;
    byte bits[];
    byte ob[];
    Holder output;
    String retorno;
    String codEmpresa;
    int actividad,
        ejercicio;
    
    public AnaliticaA3(String codEmpresa,int actividad,int ejercicio, String unidadA3, String ramaA3){
        
        this.codEmpresa = codEmpresa;
        this.actividad = actividad;
        this.ejercicio = ejercicio;
        this.unidadA3  =  unidadA3 ;
        this.ramaA3    =  ramaA3   ;
    }


     /**
      * NativeCall.init must run before any VoidCall is built. A 122-byte buffer receives the
      * reply. Failures of the caught types are only printed and logged, and the reply is stored in
      * retorno without its code being checked.
      */
     public void posicionAA3(){

        mensaje("posana3");
        System.out.println("posaa3");
        try {
            NativeCall.init();
            in = new VoidCall (unidadA3+ramaA3+"\\A3ANAEXT","A3ANAPosicionar");
            bits  = new byte[122];
            output = new Holder(bits);
            in.executeCall(new Object[] {unidadA3+ramaA3,  output});
            
            ob      = (byte[]) output.get();
            retorno = new String(ob);
            in.destroy();
            
        } catch (IOException ex) {
            System.out.println("err analic "+ex);
            Logger.getLogger(AnaliticaA3.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SecurityException ex) {
            System.out.println("err analic "+ex);
            Logger.getLogger(AnaliticaA3.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsatisfiedLinkError ex) {
            System.out.println("err analic "+ex);
            Logger.getLogger(AnaliticaA3.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedOperationException ex) {
            System.out.println("err analic "+ex);
            Logger.getLogger(AnaliticaA3.class.getName()).log(Level.SEVERE, null, ex);
        }
       
        
    }   
     
    public void abrimosAA3() {
        mensaje("abrana3");
        System.out.println("abreaa3");
        bits  = new byte[122];
        output = new Holder(bits);
	in = new VoidCall(unidadA3+ramaA3+"\\A3ANAEXT","A3ANAAbrir");
	// The open key is codEmpresa, then actividad without its first digit, then ejercicio. Company
	// '00012', actividad 15 and ejercicio 7 give '0001257'; a one-digit actividad adds nothing to
	// the key.
	in.executeCall(new Object[] {codEmpresa+String.valueOf(actividad).substring(1)+ejercicio, output});            
        
	ob      = (byte[]) output.get();
	retorno = new String(ob);
        in.destroy();
    }

    public String gAnaliticaA3(GrabaAnalitica grabAnalitica) {
        mensaje("granana3");
        System.out.println("graaa3");
	String parametros = "";
        in = new VoidCall(unidadA3+ramaA3+"\\A3ANAEXT","A3ANAAltaDistribuir");
        parametros = grabAnalitica.pasaAnalitica();
        // The record from pasaAnalitica goes in as bytes in its own Holder, and the reply lands in
        // the shared output buffer.
        Holder esto = new Holder (parametros.getBytes());
            in.executeCall(new Object[] {esto, output});
            ob = (byte[]) output.get();
            String resul = new String(ob);

            mensaje("grabado Analitica:  " + parametros + " " + resul);
            // Any reply code other than '00' is logged with the full request and reply. The reply
            // is returned in every case, so the caller can inspect it.
            if (!resul.substring(0, 2).equals("00")) {
                
                this.grabaLog("Error distribucion " + parametros + " - ERROR " + resul);
                System.out.println(parametros + " - ERROR " + resul);
            } 

        in.destroy();
        System.out.println("grAn");
        return resul;
    }
     public String leeAnaliticaA3(String cuenta) {
        GrabaAnalitica ga = new GrabaAnalitica();
        mensaje("granana3");
        System.out.println("graaa3");
	String parametros = "";
        in = new VoidCall(unidadA3+ramaA3+"\\A3ANAEXT","A3ANALeerAnalitCta");
        // The request starts with the account and carries zeroed amount slots. Its padding blocks
        // make it far longer than 50 characters, so the 50-character print below cannot fail.
        parametros = ga.pasaAnaliticaCta(cuenta);
        Holder esto = new Holder (parametros.getBytes());
            in.executeCall(new Object[] {esto, output});
            ob = (byte[]) output.get();
            String resul = new String(ob);

            System.out.println("LA0 : "+cuenta);
            System.out.println("LA1 : "+parametros.substring(0, 50));
            System.out.println("LA2 : "+resul);
            if (!resul.substring(0, 2).equals("00")) {
                
                this.grabaLog("Error distribucion " + parametros + " - ERROR " + resul);
                System.out.println(parametros + " - ERROR " + resul);
            }

        in.destroy();
        System.out.println("grAn");
        return resul;
    }
     
    /**
     * Returns an array of the given length in which every byte is 10, the line-feed code.
     */
    private byte[] creaByte(int cuantos){
        byte vuelta[] = new byte[cuantos];
        for(int j=0; j<cuantos;j++){
            vuelta[j]=10;
        }
        return vuelta;
    }    
 
    public void cierraAnaA3() {
        mensaje("cierana3");
         in = new VoidCall(unidadA3+ramaA3+"\\A3ANAEXT","A3ANACerrar");
        in.executeCall(new Object[] {  output});
	ob = (byte[]) output.get();
        in.destroy();

    }  
    
     /**
      * Both hooks have empty bodies, so the log and progress messages sent by the methods above
      * are dropped in this class.
      */
     public void grabaLog(String msj){
     }
    public void mensaje(String que){
     }    

}
