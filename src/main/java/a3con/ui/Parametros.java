/*
 * Loads a UTF-8 properties file when the object is built and splits its semicolon-separated
 * parallel lists into three sorted maps: account records, location records and payment records.
 * Each map is keyed by a composite "a|b|…" string. Each map is also offered as a list for editing,
 * rebuilt from the map with one blank row at the end. The pasa* and borra* methods update or
 * remove one record by its key and then rebuild the matching list. pasaYgraba joins the map values
 * back into aligned semicolon strings and rewrites the file with its keys in sorted order. The
 * shared field clave is overwritten by every keyed operation and by the loading loops.
 */
package a3con.ui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds configuration in memory, with the file as the only persistent store; nothing is saved
 * until pasaYgraba runs.
 */
public class Parametros {

    /**
     * Relative path, so FileInputStream and FileOutputStream resolve it against the process
     * working directory; changing it through the setter affects only later loads and saves.
     */
    private String       fPropis     = "enlaceCTAA3CON.properties";
    /**
     * Keeps every key read from the file, including ones this class never sets, and pasaYgraba
     * writes them back unchanged.
     */
    private SortedProperties       propis      = new SortedProperties();
    /**
     * These defaults survive when the file or the matching key is missing, because abreYcarga
     * passes the current value as the getProperty fallback.
     */
    private String       unidadA3    = "C:";
    private String       ramaA3      = "\\A3\\A3ECO";
    private String       generica    = "";
    private String       https       = "";
    private String       accessToken = "";
    private String       clientToken = "";
    private String       familia     = "";
    private String       cartera     = "";
    private String       cuadre      = "";


    /**
     * Each recarga* call replaces these lists with new objects, so a caller holding an older
     * reference keeps seeing the older contents.
     */
    List<CuentasDat>         lCuentasDat  = new ArrayList<>();
    List<LocalesDat>         lLocalesDat  = new ArrayList<>();
    List<PagosDat>           lPagosDat    = new ArrayList<>();
    CuentasDat           cuentasDat   = new CuentasDat();
    CuentasDat           cuentasUI    = new CuentasDat();
    LocalesDat         localesDat   = new LocalesDat();
    LocalesDat         localesUI    = new LocalesDat();
    PagosDat pagosDat  = new PagosDat();
    PagosDat pagosUI   = new PagosDat();
    /**
     * TreeMap ordering by key string decides both the row order in the lists and the position
     * order in the saved semicolon strings.
     */
    Map<String, CuentasDat>        tCuentas     = new TreeMap<>();
    Map<String, LocalesDat>        tLocales     = new TreeMap<>();
    Map<String, PagosDat>        tPagos  = new TreeMap<>();
    /**
     * Scratch field holding the last composite key built by any pasa*, borra* call or load loop;
     * getClave returns whichever was computed last.
     */
    String               clave        = " ";

    /**
     * Loads at once; a missing or unreadable file is ignored, so the object starts with the
     * defaults and empty maps plus their blank rows.
     */
    public Parametros()
    {
        abreYcarga();
    }

    public List<CuentasDat> getlCuentasDat() {
        return lCuentasDat;
    }

    public void setlCuentasDat(List<CuentasDat> lCuentasDat) {
        this.lCuentasDat = lCuentasDat;
    }

    public String getfPropis() {
        return fPropis;
    }

    public void setfPropis(String fPropis) {
        this.fPropis = fPropis;
    }

    /**
     * Returns the live SortedProperties. Changes made through it are saved by pasaYgraba unless
     * they use one of the keys that method overwrites.
     */
    public Properties getPropis() {
        return propis;
    }

    public void setPropis(SortedProperties propis) {
        this.propis = propis;
    }

    public String getUnidadA3() {
        return unidadA3;
    }

    public void setUnidadA3(String unidadA3) {
        this.unidadA3 = unidadA3;
    }

    public String getRamaA3() {
        return ramaA3;
    }

    public void setRamaA3(String ramaA3) {
        this.ramaA3 = ramaA3;
    }

    public String getCuadre() {
        return cuadre;
    }

    public void setCuadre(String cuadre) {
        this.cuadre = cuadre;
    }

    public String getGenerica() {
        return generica;
    }

    public void setGenerica(String generica) {
        this.generica = generica;
    }

    public String getHttps() {
        return https;
    }

    public void setHttps(String https) {
        this.https = https;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public String getFamilia() {
        return familia;
    }

    public void setFamilia(String familia) {
        this.familia = familia;
    }

    public String getCartera() {
        return cartera;
    }

    public void setCartera(String cartera) {
        this.cartera = cartera;
    }

    public Map<String, CuentasDat> gettCuentas() {
        return tCuentas;
    }

    /**
     * Replacing the map does not rebuild lCuentasDat; call recargaListaCtas afterwards or the list
     * shows the old map.
     */
    public void settCuentas(Map<String, CuentasDat> tCuentas) {
        this.tCuentas = tCuentas;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public Map<String, LocalesDat> gettLocales() {
        return tLocales;
    }

    /**
     * As with settCuentas, lLocalesDat stays stale until recargaListaLocales runs.
     */
    public void settLocales(Map<String, LocalesDat> tLocales) {
        this.tLocales = tLocales;
    }

    public List<LocalesDat> getlLocalesDat() {
        return lLocalesDat;
    }

    public void setlLocalesDat(List<LocalesDat> lLocalesDat) {
        this.lLocalesDat = lLocalesDat;
    }

    public CuentasDat getCuentasDat() {
        return cuentasDat;
    }

    public void setCuentasDat(CuentasDat cuentasDat) {
        this.cuentasDat = cuentasDat;
    }

    public CuentasDat getCuentasUI() {
        return cuentasUI;
    }

    public void setCuentasUI(CuentasDat cuentasUI) {
        this.cuentasUI = cuentasUI;
    }

    public LocalesDat getLocalesDat() {
        return localesDat;
    }

    public void setLocalesDat(LocalesDat localesDat) {
        this.localesDat = localesDat;
    }

    public LocalesDat getLocalesUI() {
        return localesUI;
    }

    public void setLocalesUI(LocalesDat localesUI) {
        this.localesUI = localesUI;
    }

    public List<PagosDat> getlPagosDat() {
        return lPagosDat;
    }

    public void setlPagosDat(List<PagosDat> lPagosDat) {
        this.lPagosDat = lPagosDat;
    }

    public PagosDat getPagosDat() {
        return pagosDat;
    }

    public void setPagosDat(PagosDat pagosDat) {
        this.pagosDat = pagosDat;
    }

    public PagosDat getPagosUI() {
        return pagosUI;
    }

    public void setPagosUI(PagosDat pagosUI) {
        this.pagosUI = pagosUI;
    }

    public Map<String, PagosDat> gettPagos() {
        return tPagos;
    }

    /**
     * lPagosDat stays stale until recargaListaPagos runs.
     */
    public void settPagos(Map<String, PagosDat> tPagos) {
        this.tPagos = tPagos;
    }





    // tratamiento de las distintas tablas
    //  PASO los datos del Dat a la entrada por teclado y posteriormente recargo la lista
    public void pasaCuenta(CuentasDat ct){
        // The key is the trimmed cuenta, local and categoria, e.g. " 700 ","L1","A" gives
        // "700|L1|A". Analitica is not part of the key, so re-entering the same triple only
        // updates analitica. Any of the three getters returning null throws NullPointerException
        // at trim.
        clave = ct.getCuenta().trim()+"|"+ct.getLocal().trim()+"|"+ct.getCategoria().trim();
        // comprobar si ya existia
        CuentasDat cuentas  = tCuentas.get(clave);
        // An existing record is updated in place, so the object already in the list is the one
        // changed; stored values stay untrimmed while the key is trimmed.
        if (cuentas == null) cuentas = new CuentasDat();
        cuentas.setLocal(ct.getLocal());
        cuentas.setCuenta(ct.getCuenta());
        cuentas.setCategoria(ct.getCategoria());
        cuentas.setAnalitica(ct.getAnalitica());
        tCuentas.put(clave, cuentas);
        recargaListaCtas();
    }
    public void borraCuenta(CuentasDat ct){
        // Must build exactly the key pasaCuenta builds; removing an absent key leaves the map
        // unchanged but still rebuilds the list.
        clave = ct.getCuenta().trim()+"|"+ct.getLocal().trim()+"|"+ct.getCategoria().trim();
        tCuentas.remove(clave);
        recargaListaCtas();
    }

    public void pasaLocales(LocalesDat ct){
        // Unlike accounts, the key is not trimmed, so "01|L1" and "01 |L1" are different records.
        clave = ct.getEmpresa()+"|"+ct.getLocal();
        // comprobar si ya existia
        LocalesDat locales  = tLocales.get(clave);
        // Empresa and local form the key, so on an existing record they already match; every other
        // field is overwritten from ct.
        if (locales == null) {
            locales = new LocalesDat();
            locales.setLocal(ct.getLocal());
            locales.setEmpresa(ct.getEmpresa());
        }
        locales.setEmpresa(ct.getEmpresa());
        locales.setActividad(ct.getActividad());
        locales.setBbdd(ct.getBbdd());
        locales.setCoste1(ct.getCoste1());
        locales.setCoste2(ct.getCoste2());
        locales.setCoste3(ct.getCoste3());
        locales.setCuentaGen(ct.getCuentaGen());
        locales.setDigitospc(ct.getDigitospc());
        tLocales.put(clave, locales);
        recargaListaLocales();
    }
    public void borraLocales(LocalesDat ct){
        clave = ct.getEmpresa()+"|"+ct.getLocal();
        tLocales.remove(clave);
        recargaListaLocales();
    }
    public void pasaPagos(PagosDat ct){
        // Four-part key empresa|cuenta|local|excluido, untrimmed. Only formaPago is a non-key
        // value, so changing any other field adds a new record and leaves the old one in place.
        clave = ct.getEmpresa()+"|"+ct.getCuenta()+"|"+ct.getLocal()+"|"+ct.getExcluido();
        // comprobar si ya existia
        PagosDat pagos  = tPagos.get(clave);
        if (pagos == null){
            pagos = new PagosDat();
            pagos.setEmpresa(ct.getEmpresa());
            pagos.setCuenta(ct.getCuenta());
            pagos.setLocal(ct.getLocal());
            pagos.setExcluido(ct.getExcluido());
        }
        pagos.setFormaPago(ct.getFormaPago());
        tPagos.put(clave, pagos);
        recargaListaPagos();
    }
    /**
     * Removal uses the same four-part key, so ct must carry the record's original key values.
     */
    public void borraPago(PagosDat ct){
        clave = ct.getEmpresa()+"|"+ct.getCuenta()+"|"+ct.getLocal()+"|"+ct.getExcluido();
        tPagos.remove(clave);
        recargaListaPagos();
    }
    /**
     * Walks keys in TreeMap order, so the list is sorted by the composite key string.
     */
    public void recargaListaCtas(){
        lCuentasDat    = new ArrayList<>();
        for (Iterator it = tCuentas.keySet().iterator(); it.hasNext();) {
            String            key = (String) it.next();
            CuentasDat       dc  = tCuentas.get(key);
            lCuentasDat.add(dc);
        }
        // The blank row is never put in tCuentas, so pasaYgraba never writes it out.
        lCuentasDat.add(new CuentasDat()); // fila vacía al final
    }
    public void recargaListaPagos(){
        lPagosDat    = new ArrayList<>();
        for (Iterator it = tPagos.keySet().iterator(); it.hasNext();) {
            String            key = (String) it.next();
            PagosDat       dc  = tPagos.get(key);
            lPagosDat.add(dc);
        }
        lPagosDat.add(new PagosDat()); // fila vacía al final
    }
    public void recargaListaLocales(){
        lLocalesDat    = new ArrayList<>();
        for (Iterator it = tLocales.keySet().iterator(); it.hasNext();) {
            String            key = (String) it.next();
            LocalesDat       dc  = tLocales.get(key);
            lLocalesDat.add(dc);
        }
        lLocalesDat.add(new LocalesDat());  // fila vacía al final
    }

    /**
     * Loading is additive: calling it again merges the file into the current propis and maps
     * instead of clearing them.
     */
    public void abreYcarga() {
        BufferedReader is = null;
        // A missing file raises FileNotFoundException, an IOException, and is silently ignored, so
        // propis keeps whatever it already held.
        try {
            is = new BufferedReader(new InputStreamReader(new FileInputStream(fPropis),"utf-8"));
            propis.load(is);
        }
        catch (IOException e) {
        }

        // tomo los datos del fichero
        ramaA3 = propis.getProperty("cylalix.ramaA3", ramaA3);
        unidadA3 = propis.getProperty("cylalix.unidadA3", unidadA3);
        cuadre =  propis.getProperty("enlace.cuadre", cuadre);
        familia = propis.getProperty("enlace.nivelfamiliaart", familia);
        cartera = propis.getProperty("enlace.cartera", cartera);
        generica = propis.getProperty("enlace.generica", generica);
        // Accounts come as four parallel lists where position i of each list belongs to the same
        // record; enlace.codartdefectoerp decides how many records there are.
        String cadenaCtas = propis.getProperty("enlace.codartdefectoerp");
        String cadenaCatg = propis.getProperty("enlace.cadenaCatg");
        String cadenaCLoc = propis.getProperty("enlace.cadenaCLoc");
        String cadenaCAna = propis.getProperty("enlace.cadenaCAna");
        if (cadenaCtas!=null && cadenaCtas.length() > 0) {
            // split without a limit drops trailing empty fields, so "700;701;" yields two
            // accounts.
            String[] partesCtas = cadenaCtas.split(";");  // cuentas
            String[] partesCatg = new String[partesCtas.length]; // categorias
            String[] partesCLoc = new String[partesCtas.length]; // locales
            String[] partesCAna = new String[partesCtas.length]; // analitica
            String[] partesCatgTmp = null; // categorias
            String[] partesCLocTmp = null; // locales
            String[] partesCAnaTmp = null;
            if (cadenaCatg != null) partesCatgTmp = cadenaCatg.split(";"); // categorias
            if (cadenaCLoc != null) partesCLocTmp = cadenaCLoc.split(";"); // locales
            if (cadenaCAna != null) partesCAnaTmp = cadenaCAna.split(";"); // analitica
            for (int i=0;i<partesCtas.length; i++){
                // Shorter or missing companion lists are padded with a single space. For example,
                // with cuentas "700;701", categorias "A" and no locales, record 1 gets categoria "
                // " and key "701||".
                if (partesCatgTmp != null && i < partesCatgTmp.length) partesCatg[i] = partesCatgTmp[i]; // categorias
                else partesCatg[i] = " ";
                if (partesCLocTmp != null && i < partesCLocTmp.length) partesCLoc[i] = partesCLocTmp[i]; // locales
                else partesCLoc[i] = " ";
                if (partesCAnaTmp != null && i < partesCAnaTmp.length) partesCAna[i] = partesCAnaTmp[i]; // analitica
                else partesCAna[i] = " ";
                // Same trimmed key format as pasaCuenta, so later edits from the screen find these
                // records.
                clave = partesCtas[i].trim()+"|"+partesCLoc[i].trim()+"|"+partesCatg[i].trim();
                // comprobar si ya existia
                CuentasDat cuentas  = tCuentas.get(clave);
                // Duplicate triples in the file collapse into one record, and the last occurrence
                // wins.
                if (cuentas == null) cuentas = new CuentasDat();
                cuentas.setCuenta(partesCtas[i]);
                cuentas.setCategoria(partesCatg[i]);
                cuentas.setLocal(partesCLoc[i]);
                cuentas.setAnalitica(partesCAna[i]);
                tCuentas.put(clave, cuentas);
            }
        }
        // Payments use five parallel lists, driven by the number of fields in enlace.pagocta.
        String cadenaPagcta = propis.getProperty("enlace.pagocta");
        String cadenaPagloc = propis.getProperty("enlace.pagoloc");
        String cadenaPagemp = propis.getProperty("enlace.pagoemp");
        String cadenaPagfor = propis.getProperty("enlace.pagofor");
        String cadenaPagexc = propis.getProperty("enlace.pagoexc");
        if (cadenaPagcta!=null && cadenaPagcta.length() > 0){
            // The -1 limit keeps trailing empty fields, so "a;" gives ["a",""] and positions stay
            // aligned with what pasaYgraba wrote.
            String[] partesPagcta = cadenaPagcta.split(";", -1);
            // When enlace.pagocta is non-empty, the other four pago keys must all exist, and
            // enlace.pagoemp needs at least as many fields; otherwise split or indexing throws.
            String[] partesPagemp = cadenaPagemp.split(";", -1);
            String[] partesPaglocTmp = cadenaPagloc.split(";", -1);
            String[] partesPagforTmp = cadenaPagfor.split(";", -1);
            String[] partesPagexcTmp = cadenaPagexc.split(";", -1);
            String[] partesPagloc = new String[partesPagcta.length];
            String[] partesPagfor = new String[partesPagcta.length];
            String[] partesPagexc = new String[partesPagcta.length];
            for (int i=0;i<partesPagcta.length; i++){
                // Positions beyond a shorter list stay null, and string concatenation turns them
                // into the text "null" in the key, e.g. "01|700|null|null".
                if (i < partesPaglocTmp.length) partesPagloc[i] = partesPaglocTmp[i];
                if (i < partesPagforTmp.length) partesPagfor[i] = partesPagforTmp[i];
                if (i < partesPagexcTmp.length) partesPagexc[i] = partesPagexcTmp[i];
                // Key order empresa|cuenta|local|excluido matches pasaPagos and borraPago.
                clave = partesPagemp[i]+"|"+partesPagcta[i]+"|"+partesPagloc[i]+"|"+partesPagexc[i];
                // comprobar si ya existia
                PagosDat pagos  = tPagos.get(clave);
                if (pagos == null) pagos = new PagosDat();
                pagos.setCuenta(partesPagcta[i]);
                pagos.setEmpresa(partesPagemp[i]);
                pagos.setFormaPago(partesPagfor[i]);
                pagos.setLocal(partesPagloc[i]);
                pagos.setExcluido(partesPagexc[i]);
                tPagos.put(clave, pagos);
            }
        }
        String cadenaCentros1 = propis.getProperty("enlace.centrocosteemp");
        String cadenaCentros2 = propis.getProperty("enlace.centrocosteemp2");
        String cadenaCentros3 = propis.getProperty("enlace.centrocosteemp3");
        String cadenaLocales = propis.getProperty("enlace.locales");
        String cadenaEmpresas = propis.getProperty("enlace.tipocontemp");
        String cadenaActividades = propis.getProperty("enlace.tipoactiv");
        String cadenabbdd = propis.getProperty("enlace.ficherobbdd");
        String cadenagenerica = propis.getProperty("enlace.ctagenerica");
        String cadenadigitospc = propis.getProperty("enlace.digitospc");
        // enlace.tipocontemp drives the count. When it is non-empty, all eight companion keys must
        // exist or split throws NullPointerException.
        if (cadenaEmpresas!=null && cadenaEmpresas.length() > 0){
            String[] partesEmp     = cadenaEmpresas.split(";", -1);
            String[] partesLocTmp  = cadenaLocales.split(";", -1);
            String[] partesC1Tmp   = cadenaCentros1.split(";", -1);
            String[] partesC2Tmp   = cadenaCentros2.split(";", -1);
            String[] partesC3Tmp   = cadenaCentros3.split(";", -1);
            String[] partesActTmp  = cadenaActividades.split(";", -1);
            String[] partesBBDDTmp  = cadenabbdd.split(";", -1);
            String[] partesCGTmp  = cadenagenerica.split(";", -1);
            String[] partesDPCTmp = cadenadigitospc.split(";", -1);
            String[] partesLoc     = new String[partesEmp.length];        
            String[] partesC1      = new String[partesEmp.length];
            String[] partesC2      = new String[partesEmp.length];
            String[] partesC3      = new String[partesEmp.length];
            String[] partesAct     = new String[partesEmp.length];
            String[] partesBBDD    = new String[partesEmp.length];
            String[] partesCG      = new String[partesEmp.length];
            String[] partesDPC     = new String[partesEmp.length];
            // Shorter companion lists leave null in the missing positions rather than padding
            // them.
            for (int i=0;i<partesEmp.length; i++){
                if (i < partesLocTmp.length) partesLoc[i] = partesLocTmp[i];
                if (i < partesC1Tmp.length) partesC1[i] = partesC1Tmp[i];
                if (i < partesC2Tmp.length) partesC2[i] = partesC2Tmp[i];
                if (i < partesC3Tmp.length) partesC3[i] = partesC3Tmp[i];
                if (i < partesActTmp.length) partesAct[i] = partesActTmp[i];
                if (i < partesBBDDTmp.length) partesBBDD[i] = partesBBDDTmp[i];
                if (i < partesCGTmp.length) partesCG[i] = partesCGTmp[i];
                if (i < partesDPCTmp.length) partesDPC[i] = partesDPCTmp[i];
                // Untrimmed empresa|local key, matching pasaLocales, so the same location found
                // twice in the file keeps only its last values.
                clave = partesEmp[i]+"|"+partesLoc[i];
                // comprobar si ya existia
                LocalesDat locales  = tLocales.get(clave);
                if (locales == null) locales = new LocalesDat();
                locales.setEmpresa(partesEmp[i]);
                locales.setLocal(partesLoc[i]);
                locales.setCoste1(partesC1[i]);
                locales.setCoste2(partesC2[i]);
                locales.setCoste3(partesC3[i]);
                locales.setActividad(partesAct[i]);
                locales.setBbdd(partesBBDD[i]);
                locales.setCuentaGen(partesCG[i]);
                locales.setDigitospc(partesDPC[i]);
                tLocales.put(clave, locales);
            }   
        }
        // load has already read the whole stream, so closing here only releases the file; a close
        // failure is logged and loading still completes.
        try {
            if (is != null) is.close();
        } catch (IOException ex) {
            Logger.getLogger(Parametros.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Lists are built only after all three maps are filled, so each ends with exactly one
        // blank row.
        recargaListaCtas();
        recargaListaPagos();
        recargaListaLocales();

    }


    /**
     * Writes the current fields and the three maps back into propis and saves the whole file.
     */
    public void pasaYgraba() {
        Writer os = null;
        String cadenaCta;
        String cadenaCLoc;
        String cadenaCatg;
        String cadenaCAna;

        try {
            // Opening the FileOutputStream truncates the file at once, so store must finish for
            // the settings to survive.
            os = new BufferedWriter(
                  new OutputStreamWriter(new FileOutputStream(fPropis), "UTF8"));

            // Each scalar is saved trimmed; a field set to null would throw here, before anything
            // is stored.
            propis.setProperty("cylalix.ramaA3",ramaA3.trim());
            propis.setProperty("cylalix.unidadA3",unidadA3.trim());
            propis.setProperty("enlace.generica", generica.trim());
            propis.setProperty("enlace.cuadre",cuadre.trim());
            propis.setProperty("enlace.nivelfamiliaart",familia.trim());
            propis.setProperty("enlace.cartera",cartera.trim());
            // cadenas de cuentas
            cadenaCta = "";
            cadenaCLoc = ""; cadenaCatg = ""; cadenaCAna = "";
            // Builds one string per field in TreeMap key order, each value followed by ";". For
            // example, accounts 700/A and 701/B give "700;701;" and "A;B;" before the last
            // separator is cut.
            for (Iterator it = tCuentas.keySet().iterator(); it.hasNext();) {
                String            key = (String) it.next();
                CuentasDat       dc  = tCuentas.get(key);
                cadenaCta      = cadenaCta + dc.getCuenta().trim()+";";
                cadenaCLoc  = cadenaCLoc + dc.getLocal().trim()+";";
                cadenaCatg  = cadenaCatg + dc.getCategoria().trim()+";";
                cadenaCAna  = cadenaCAna + dc.getAnalitica().trim()+";";
            }
            // Math.max keeps substring valid for an empty map, saving "" so abreYcarga's length
            // check later skips the section.
            propis.setProperty("enlace.codartdefectoerp", cadenaCta.substring(0,Math.max(0, cadenaCta.length()-1)));
            propis.setProperty("enlace.cadenaCatg", cadenaCatg.substring(0,Math.max(0, cadenaCatg.length()-1)));
            propis.setProperty("enlace.cadenaCAna", cadenaCAna.substring(0,Math.max(0, cadenaCAna.length()-1)));
            propis.setProperty("enlace.cadenaCLoc", cadenaCLoc.substring(0,Math.max(0, cadenaCLoc.length()-1)));
            String cadenacc1 = ""; String cadenacc2 = ""; String cadenacc3 = ""; String cadenaloc = "";
            String cadenaemp = ""; String cadenaact = ""; String cadenabd = ""; String cadenaCG = "";
            String cadenaDPC = "";
            // Same key order for all nine strings, so position i in each saved key is the same
            // location record, which is the alignment abreYcarga depends on.
            for (Iterator it = tLocales.keySet().iterator(); it.hasNext();) {
                String            key = (String) it.next();
                LocalesDat       dc  = tLocales.get(key);
                cadenacc1     = cadenacc1  + dc.getCoste1().trim()+";";
                cadenacc2     = cadenacc2  + dc.getCoste2().trim()+";";
                cadenacc3     = cadenacc3  + dc.getCoste3().trim()+";";
                cadenaloc     = cadenaloc  + dc.getLocal().trim()+";";
                cadenaemp     = cadenaemp  + dc.getEmpresa().trim()+";";
                cadenaact     = cadenaact  + dc.getActividad().trim()+";";
                cadenabd      = cadenabd   + dc.getBbdd().trim()+";";
                cadenaCG      = cadenaCG   + dc.getCuentaGen().trim()+";";
                cadenaDPC     = cadenaDPC  + dc.getDigitospc().trim()+";";
            }
            propis.setProperty("enlace.locales", cadenaloc.substring(0,Math.max(0, cadenaloc.length()-1)));
            propis.setProperty("enlace.tipocontemp", cadenaemp.substring(0,Math.max(0, cadenaemp.length()-1)));
            propis.setProperty("enlace.centrocosteemp", cadenacc1.substring(0,Math.max(0, cadenacc1.length()-1)));
            propis.setProperty("enlace.centrocosteemp2", cadenacc2.substring(0,Math.max(0, cadenacc2.length()-1)));
            propis.setProperty("enlace.centrocosteemp3", cadenacc3.substring(0,Math.max(0, cadenacc3.length()-1)));
            propis.setProperty("enlace.tipoactiv", cadenaact.substring(0,Math.max(0, cadenaact.length()-1)));
            propis.setProperty("enlace.ficherobbdd", cadenabd.substring(0,Math.max(0, cadenabd.length()-1)));
            propis.setProperty("enlace.ctagenerica", cadenaCG.substring(0,Math.max(0, cadenaCG.length()-1)));
            propis.setProperty("enlace.digitospc", cadenaDPC.substring(0,Math.max(0, cadenaDPC.length()-1)));

            String cadenaPagcta = ""; String cadenaPagemp = ""; String cadenaPagfor = ""; String cadenaPagloc = "";
            String cadenaPagexc = "";
            // An empty field is saved as an empty slot such as "a;;b", which the -1 split in
            // abreYcarga restores to the same position.
            for (Iterator it = tPagos.keySet().iterator(); it.hasNext();) {
                String            key = (String) it.next();
                PagosDat       dc  = tPagos.get(key);
                cadenaPagcta     = cadenaPagcta  + dc.getCuenta().trim()+";";
                cadenaPagemp     = cadenaPagemp  + dc.getEmpresa().trim()+";";
                cadenaPagfor     = cadenaPagfor  + dc.getFormaPago().trim()+";";
                cadenaPagloc     = cadenaPagloc  + dc.getLocal().trim()+";";
                cadenaPagexc     = cadenaPagexc  + dc.getExcluido().trim()+";";
            }
            propis.setProperty("enlace.pagocta", cadenaPagcta.substring(0,Math.max(0, cadenaPagcta.length()-1)));
            propis.setProperty("enlace.pagoemp", cadenaPagemp.substring(0,Math.max(0, cadenaPagemp.length()-1)));
            propis.setProperty("enlace.pagofor", cadenaPagfor.substring(0, Math.max(0, cadenaPagfor.length()-1)));
            propis.setProperty("enlace.pagoloc", cadenaPagloc.substring(0,Math.max(0, cadenaPagloc.length()-1)));
            propis.setProperty("enlace.pagoexc", cadenaPagexc.substring(0,Math.max(0, cadenaPagexc.length()-1)));

            // store writes through the overridden entrySet, so keys come out sorted. Using a
            // Writer writes non-Latin characters as-is, which matches the UTF-8 reader used on
            // load.
            propis.store(os, "");
        }
        catch (IOException ioe) {
            // The failure is rethrown unchecked, so the lists below are not rebuilt and the file
            // may be left truncated.
            ioe.printStackTrace();
            throw new UncheckedIOException(ioe);
        }
        finally {
            try {
                if (os != null) os.close();
            } catch (IOException ex) {
                Logger.getLogger(Parametros.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // Saving does not change the maps; this only hands out fresh list objects, each ending in
        // a blank row.
        recargaListaCtas();
        recargaListaPagos();
        recargaListaLocales();

    }

    // Clase para sacar los parámetros ordenados

    class SortedProperties extends Properties {
        @Override
        public Enumeration keys() {
           // Copies and sorts the keys; every key must be a String or the cast throws
           // ClassCastException.
           Enumeration keysEnum = super.keys();
           Vector<String> keyList = new Vector<>();
           while(keysEnum.hasMoreElements()){
             keyList.add((String)keysEnum.nextElement());
           }
           Collections.sort(keyList);
           return keyList.elements();
        }
        // store() recorre entrySet(), no keys()
        @Override
        public Set<Map.Entry<Object, Object>> entrySet() {
           // Returns a sorted TreeSet copy, so changes to the returned set do not reach the
           // properties themselves.
           Set<Map.Entry<Object, Object>> entryList = new TreeSet<>(Comparator.comparing(e -> (String) e.getKey()));
           entryList.addAll(super.entrySet());
           return entryList;
        }
    }

}
