/*
 * Reads ledger accounts from the native A3ECOCTA library through NativeCall, keeping the last
 * account in a key range and, optionally, the first account whose NIF matches. The constructor
 * loads the library's drive and folder from a properties file, so TraeCuentas depends on that load
 * having succeeded. TraeCuentas opens the company file, positions it at the start, then reads
 * records into the shared cuentaEco until an empty account comes back or the range or a NIF match
 * ends the loop. Callers read the outcome afterwards through getUltimaCta and getlCuentas.
 */
package cylalix.lk;

import cylalix.dat.LeerCuenta;

import com.eaio.nativecall.Holder;
import com.eaio.nativecall.NativeCall;
import com.eaio.nativecall.VoidCall;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LeerVCuentasA3 {

    private String mas10 = "-------------------------------------------------------------------------------------------";
    //configuraciones
    private String codigo = "";
    //a3
    Properties propis = new Properties();
    /**
     * Joined as unidadA3 + ramaA3 with no separator inserted between them, then "\\A3ECOCTA" or
     * "\\E" plus the company code is appended.
     */
    String ramaA3 = "";
    String unidadA3 = "";
    //tratamiento de cuentas
    private String cuentaI,  cuentaF, ejer,
            buscaNif;
    /**
     * Copy of the most recent in-range record with a non-empty account, or of the NIF match, so it
     * still holds data after cuentaEco is overwritten by the next read.
     */
    private LeerCuenta ultimaCta = new LeerCuenta();
    /**
     * Reused buffer: each LEER call writes its arguments from this object and decodes the returned
     * record back into it.
     */
    private LeerCuenta cuentaEco = new LeerCuenta();
    private VoidCall in;
    private Holder output;
    byte[] ob;
    byte[] bits;
    String retorno;
    /**
     * Filled only by a NIF match, and reading stops at the first one, so after TraeCuentas it
     * holds zero or one key.
     */
    ArrayList<String> lCuentas = new ArrayList<String>();

  String buscaRS = "";

  public LeerVCuentasA3(String codigo, String cuentaI, String cuentaF, String ejer, String buscaNif) {
        this.codigo = codigo;
        this.cuentaI = cuentaI;
        this.cuentaF = cuentaF;
        this.ejer = ejer;
        this.buscaNif = buscaNif;

        // si existe el fichero del enlace se usa en lugar del general
        String pp = "cylalixDLL.properties";
        // Checked relative to the working directory; when absent the general properties file is
        // loaded instead.
        File f = new File("enlaceCTAA3CON.properties");
        if (f.exists()) {
            pp = "enlaceCTAA3CON.properties";
        }
        abreYcarga(pp);
	}

    public void TraeCuentas() {
        
        lCuentas.clear();

        
        // Seeded non-empty so the while condition lets the first LEER call run.
        String lacuenta = "otra";
        try {
	    NativeCall.init();
            in = new VoidCall(unidadA3 + ramaA3 + "\\A3ECOCTA", "ABRIRFICHERO");
            bits = new byte[3];
            output = new Holder(bits);
            String emp = "";
            // Left-pads the trimmed code to five characters with zeros, e.g. "12" becomes "00012";
            // longer codes are kept as they are.
            emp = String.format("%1$5s", getCodigo().trim()).replace(" ", "0");

            // substring(3) drops the first three characters of ejer, so ejer needs at least three
            // characters or this throws StringIndexOutOfBoundsException.
            in.executeCall(new Object[]{ejer.substring(3), emp, unidadA3 + ramaA3 + "\\E" + emp, unidadA3 + ramaA3, output});
            
            ob = (byte[]) output.get();
            retorno = new String(ob);
            in.destroy();

            in = new VoidCall(unidadA3 + ramaA3 + "\\A3ECOCTA", "POSICIONAR");
            in.executeCall(new Object[]{"0", "000000000000", output});
            ob = (byte[]) output.get();
            retorno = new String(ob);
            in.destroy();

            in = new VoidCall(unidadA3 + ramaA3 + "\\A3ECOCTA", "LEER");

            // se leen cuentas hasta que la lectura devuelve una cuenta vacia
	    while (!lacuenta.equals("")) {
		// Slot 0 carries "4", cuentaEco fills from slot 1, and slot 43 takes a fresh three-byte
		// Holder, giving 44 arguments per LEER call.
		Object[] parametros = new Object[44];
		int indice = 0;
		parametros[indice++] = "4";
		cuentaEco.poneArgumentos3(parametros, indice);
		parametros[43] = new Holder(new byte[3]);

		in.executeCall(parametros);

		int p = 1; // indice de argumentos
		cuentaEco.leeArgumentos1(parametros, p);

		lacuenta = cuentaEco.getCuenta().trim();
                try{
		if (cuentaEco.getCuenta().trim().length() > 0) {
                  String qCta = cuentaEco.getCuenta().trim() + cuentaEco.getSubcuenta().trim();

                  // Keys compare as strings, so "57" sorts after "4300000001"; continue goes back
                  // to the while test and reads the next record.
                  if (qCta.compareTo(getCuentaI()) < 0) {
                     continue;
                  } 
                  // Reading stops at the first key above cuentaF, without looking at any later
                  // records.
                  if (qCta.compareTo(getCuentaF()) > 0) {
                     break;
                  }


          	    if (cuentaEco.getCuenta().trim().length() > 0) {
          	      getUltimaCta().setCuenta(cuentaEco.getCuenta());
          	      getUltimaCta().setSubcuenta(cuentaEco.getSubcuenta());
          	      getUltimaCta().setNif(cuentaEco.getNif().trim());
          	      getUltimaCta().setNombre(cuentaEco.getNombre().trim());
          	    } 

                // Records without a NIF skip the NIF comparison below.
                if(cuentaEco.getNif().trim().length()==0){
                    continue;
                }



                }
              }
              catch(Exception ex){
                // An exception here is printed and logged, then the NIF comparison below still
                // runs on the same record.
                System.out.println("i "+ex);
                Logger.getLogger(LeerVCuentasA3.class.getName()).log(Level.SEVERE, null, ex);
              }
		    
        // Runs only when buscaNif is not blank; the comparison ignores case and trims both sides,
        // and a match both stores the record and ends the loop.
        if (   (getBuscaNif().trim().length()>0) 
            &&  ( (cuentaEco.getNif().trim().toLowerCase()).equals(   (getBuscaNif().trim().toLowerCase())  )  ) 
          )
        {
            getUltimaCta().setCuenta(cuentaEco.getCuenta());
            getUltimaCta().setSubcuenta(cuentaEco.getSubcuenta());
            getUltimaCta().setNif(cuentaEco.getNif().trim());
            getUltimaCta().setNombre(cuentaEco.getNombre().trim());
            lCuentas.add(getUltimaCta().getCuenta() + getUltimaCta().getSubcuenta());
            break;
        }

		}
                
            // The LEER handle is released before a new call is built for CERRARFICHERO, which
            // reuses the same output Holder.
            in.destroy();
            in = new VoidCall(unidadA3 + ramaA3 + "\\A3ECOCTA", "CERRARFICHERO");
            in.executeCall(new Object[]{output});
            in.destroy();

        } catch (IOException ex) {
          
            // Each error is printed and logged without rethrowing, so lCuentas and ultimaCta keep
            // whatever the loop had stored.
            System.out.println("0 "+ex);
            Logger.getLogger(LeerVCuentasA3.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SecurityException ex) {
            System.out.println("1 "+ex);
            Logger.getLogger(LeerVCuentasA3.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsatisfiedLinkError ex) {
            System.out.println("2 "+ex); 
            Logger.getLogger(LeerVCuentasA3.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedOperationException ex) {
            System.out.println("3 "+ex);
            Logger.getLogger(LeerVCuentasA3.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    /**
     * A comma is read as the decimal point, e.g. "1,5" gives 1.5; a null or blank string gives
     * defaultValue, which may itself be null.
     */
    private BigDecimal convertBD(String s, BigDecimal defaultValue) {
        if ((s != null) && (s.trim().length() != 0)) {
            s = s.replace(',', '.');
            return BigDecimal.valueOf(new Double(s).doubleValue());
        } else if (defaultValue != null) {
            return defaultValue;
        }
        return null;
    }

    public String getMas10() {
        return mas10;
    }

    public void setMas10(String mas10) {
        this.mas10 = mas10;
    }

    public String getCuentaI() {
        return cuentaI;
    }

    public void setCuentaI(String cuentaI) {
        this.cuentaI = cuentaI;
    }

    public String getCuentaF() {
        return cuentaF;
    }

    public void setCuentaF(String cuentaF) {
        this.cuentaF = cuentaF;
    }

    public String getEjer() {
        return ejer;
    }

    public void setEjer(String ejer) {
        this.ejer = ejer;
    }

    public String getBuscaNif() {
        return buscaNif;
    }

    public void setBuscaNif(String buscaNif) {
        this.buscaNif = buscaNif;
    }

    public LeerCuenta getCuentaEco() {
        return cuentaEco;
    }

    public void setCuentaEco(LeerCuenta cuentaEco) {
        this.cuentaEco = cuentaEco;
    }

    public LeerCuenta getUltimaCta() {
        return ultimaCta;
    }

    public void setUltimaCta(LeerCuenta ultimaCta) {
        this.ultimaCta = ultimaCta;
    }

    public ArrayList<String> getlCuentas() {
        return lCuentas;
    }

    public void setlCuentas(ArrayList<String> lCuentas) {
        this.lCuentas = lCuentas;
    }

    /**
     * A read failure is rethrown as UncheckedIOException; a missing cylalix.ramaA3 or
     * cylalix.unidadA3 key makes trim throw NullPointerException.
     */
    public void abreYcarga(String fPropiedades) {
        InputStream is = null;
        try {
            is = new FileInputStream(fPropiedades);
            propis.load(is);
            is.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ramaA3 = propis.getProperty("cylalix.ramaA3").trim();
        unidadA3 = propis.getProperty("cylalix.unidadA3").trim();
    }
}
