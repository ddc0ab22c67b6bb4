/*
 * Turns one invoice header object (EnlazaFraCabecera), with its lines and payment lines, into
 * ledger entries and writes them through ApuntesA3, creating customer or supplier accounts by tax
 * id when needed. The caller passes each invoice to procesarHojaVirtual. That method builds a list
 * of ApuntesVirtuales and hands it to generarApunteCompleto, which turns each element into a
 * GrabaApunte via crearLineaVirtual and writes it. Payments attached to invoices are summed into
 * tablaPagos by aPagos and written as a separate entry by tPagos, either after every invoice, on a
 * change of entry date, or on the closing TERMINO record. Per-account totals build up in
 * cuentasImportes and are appended to a CSV by grabacsv. Nearly all values pass between methods
 * through instance fields, so the order of calls matters.
 */
package factura;

import cylalix.api.GrabaAnalitica;
import cylalix.api.GrabaApunte;
import cylalix.api.GrabaCuenta;
import cylalix.dat.LeerCuenta;
import cylalix.lk.AnaliticaA3;
import cylalix.lk.ApuntesA3;
import cylalix.lk.CuentasA3;
import cylalix.lk.LeerVCuentasA3;

import brinotra.ApuntesVirtuales;
import brinotra.GetBigDecimal;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * clase principal para montar y grabar los apuntes virtuales
 */
public class EnlazaImportador {

    /**
     * The entry currently being built; procesarHojaVirtual and tPagos replace it with a fresh
     * object before filling each line.
     */
    ApuntesVirtuales apunt = new ApuntesVirtuales();
    /**
     * Configuration, loaded on the first procesarHojaVirtual call while still empty; aPagos,
     * tPagos and the cuadre mode all depend on the values read from it.
     */
    Properties propis = new Properties();
    /**
     * Read from enlace.cuadre on every invoice. With "D", tPagos runs after each invoice. With
     * "F", it runs when the entry date changes. With "N", aPagos is not called at all. A TERMINO
     * record flushes payments in every mode.
     */
    private String cuadre = "";
    /**
     * Side of the customer line, "D" or "H", set while building it. Later lines are placed on the
     * opposite side, and aPagos uses it both to mirror the customer amount and in payment keys.
     */
    private String signoCli = "";
    /**
     * Account that ends up on the customer line, after any lookup or creation by tax id; aPagos
     * uses it in the key of the mirrored customer amount.
     */
    private String cuentaCli = "";
    /**
     * Absolute value of the customer line amount. aPagos adds it to the mirrored entry and stops
     * searching payment forms once one payment equals it.
     */
    private Double imporCli = new Double(0);

    private String tipoOpercion = "";
    int vuelta = 0;

    String codigoEmpresa = "";
    /**
     * Starting value only; procesarHojaVirtual overwrites it from the header on every invoice,
     * before anything is written.
     */
    int actividad = 101;
    int ejercicio = 0;
    int ejercicioAnt = 0;
    String ramaa3 = "";
    String unidada3 = "";

    private String numeroFactura = "0";
    private String fechafact = "";
    private String cifFact = "";
    private String nombreFact = "";
    private String cliente = "";
    private Date fecha = new Date();

    /**
     * Position of the line inside its entry: "I" for the first, "M" in between, "U" for the last.
     * generarApunteCompleto sets it on the entry and crearLineaVirtual copies it here.
     */
    private String tipoIMU = " ";
    private String operacion = " ";
    private Date fechaApunte = new Date();
    private Date fechaNueva = new Date();
    private String tipoApunte = "A";
    private String origenApunte = "X";
    private int numOrden = 0;
    /**
     * Side of the line, "D" or "H", decided in crearLineaVirtual and possibly flipped there.
     * generarApunteCompleto reads it right after that call to build the cuentasImportes key.
     */
    private String tipoImporte = " ";
    private String cuenta = "";
    private String contra = "";
    private String contra1 = "";
    private String contra2 = "";
    /**
     * Amount of the line just prepared by crearLineaVirtual; generarApunteCompleto adds it to
     * cuentasImportes, so it must be read before the next line is prepared.
     */
    private Double importe = new Double(0);
    private String descripcion = "";
    private String departamento = "";
    private String documento = "";
    private String vaAIVA = " ";
    private int qBase = 0;
    private String nroFactura = "0";
    /**
     * "F" when the invoice total is zero or positive, "R" when negative. It picks which lines go
     * in which pass and which debit/credit table applies; tPagos blanks it for payment entries.
     */
    private String fraAbono = " ";
    /**
     * Code passed to GrabaApunte.setImpreso. procesarHojaVirtual sets "347" by default, changes it
     * from operacionIVA, and changes it again from the retention percentage of the lines.
     */
    private String impreso = " ";
    private int operacionIVA = 0;
    private String productoIVA = " ";
    private String refBase = "";
    private String refInterna = " ";
    private String punteo = " ";
    private String prorrata = " ";
    private String vaIva = "";
    private Date fechaFra = new Date();
    private String reserva = " ";
    private String fact = "";
    int doble = 0;
    boolean coniva = false;

    /**
     * Number of digits in an account. The header overrides it for each invoice, and it drives the
     * account length check, account creation and the padding of returned accounts.
     */
    int digitosPC = 9;
    String texto = "";
    int operIva = 0;
    int columnaAnalitica = 0;

    private Double iDebe = new Double(0);
    private Double iHaber = new Double(0);

    /**
     * Passed to every new ApuntesA3 and cleared at the start of each generarApunteCompleto call.
     */
    ArrayList<GrabaAnalitica> ga = new ArrayList<GrabaAnalitica>();
    ApuntesA3 apunte;

    /**
     * Names the daily trace files and the CSV, e.g. 20240105 for 5 Jan 2024.
     */
    SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat formato2 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Formats payment dates as document number and text, e.g. 05012024.
     */
    SimpleDateFormat formato3 = new SimpleDateFormat("ddMMyyyy");

    private int montaconcep = 0;
    /**
     * "R" for RECIBIDA, "E" for EMITIDA, otherwise "A". It picks the customer side, and it decides
     * in crearLineaVirtual whether VAT data is sent.
     */
    String clase = "";
    /**
     * Set when positioning, opening or writing an entry fails. ponAcero clears it at the start of
     * each invoice, so it reports only the latest invoice and any payments flushed during it.
     */
    boolean conError = false;
    String wFraAbono = "";

    //inicio SII
    private String numeroFraSII = " ";
    private String descripcionFraSII = " ";
    private Date fraRecFecOriSII = new Date();
    private String fraRecFraOriSII = " ";
    private String fraImpDocDuaSII = " ";
    private String fraImpCtaPrvSII = " ";
    private String fraNorTipoSII = " ";
    private String fraNorClaveSII = " ";
    private String nifRepSII = " ";
    private String metMarSII = " ";
    private String metImpSII = " ";
    private String traMarSII = " ";
    private String traImpSII = " ";
    private String dfiNifSII = " ";
    private String dfiNomSII = " ";
    private String agrNinSII = " ";
    private String agrNfiSII = " ";
    private String agrNdoSII = " ";
    private String emitidaTercerosSII = " ";
    private String variosDestinatSII = " ";
    private String cuponesDtosSII = " ";
    private Date fecOpeSII = new Date();
    private Date fechaRegistroSII = new Date();
    private String amodClaveSII = " ";
    private String amodSClaveSII = " ";
    private String amodNaturaSII = " ";
    private String cuentaTesSII = " ";
    private String reserva2SII = " ";
    //fin  SII

    //importes calculados para un apunte
    private Double baseIVA = new Double(0);
    /**
     * Line gross amount copied from the entry; it is sent as VAT base for lines that are not of
     * class "A".
     */
    private Double baseIVAREAL = new Double(0);
    private Double cuotaIVA = new Double(0);
    private Double cuotaREC = new Double(0);
    private Double cuotaRET = new Double(0);
    private Double porIVA = new Double(0);
    private Double porREC = new Double(0);
    private Double porRET = new Double(0);
    private Double base1 = new Double(0);
    private Double base2 = new Double(0);
    private Double base3 = new Double(0);

    private String url = "C:\\";
    private String cif = "";
    private String nombre = "";

    /**
     * "S" when the customer line carries a department, "N" otherwise; the value is handed to every
     * line written by generarApunteCompleto through setDesgloseAnalitica.
     */
    private String analitica = "";
    /**
     * Entries of the current block; filled by procesarHojaVirtual or tPagos and emptied after each
     * write.
     */
    ArrayList<ApuntesVirtuales> listaapu = new ArrayList<>(); //lista de apuntes a grabar

    /**
     * Header currently being processed; replaced on every procesarHojaVirtual call and read later
     * by crearLineaVirtual, tPagos and grabacsv.
     */
    EnlazaFraCabecera efd = new EnlazaFraCabecera();
    /**
     * Holds the time at which this object was created; it is used for the trace file header and as
     * the creation date of new accounts.
     */
    Calendar cal = GregorianCalendar.getInstance();

    /*GESTION PAGOS*/
    Map<String, Pagos> tablaPagos = new TreeMap<>();
    /**
     * Entry date of the previous invoice, null before the first one. tPagos dates payment entries
     * with it, so in mode F the flush must run before it is moved forward.
     */
    Date fechaant = null;
    /**
     * Raw semicolon lists from the enlace.pago* properties; abreYcarga splits them into the arrays
     * below.
     */
    String cadenaPagcta;
    String cadenaPagemp;
    String cadenaPagfor;
    String cadenaPagloc;
    String cadenaPagexc;
    /**
     * Parallel arrays: position i of each describes one payment form (account, company, document
     * prefix, department, exclusion flag). partesPagloc is sized to partesPagcta and holds null
     * where no department was given.
     */
    String partesPagcta[];
    String partesPagemp[];
    String partesPagfor[];
    String partesPaglocTmp[];
    String partesPagloc[];
    String partesPagexc[];
    /**
     * Totals keyed "account|side|" summed by generarApunteCompleto. Nothing in this class empties
     * it, so each grabacsv call writes the totals gathered since the object was created.
     */
    Map<String, Double> cuentasImportes = new TreeMap<>();

    int nCuenta = 430100000;//cuenta nueva de clientes

    /**
     * Entry point for one invoice. It resets per-invoice state, handles the TERMINO sentinel and
     * date changes, writes a trace of the invoice, builds the customer line and the line entries
     * in two passes, writes them, and then accumulates or flushes payments according to cuadre.
     */
    public void procesarHojaVirtual(EnlazaFraCabecera efd) throws SQLException {
        System.out.println("procesa hoja virtual " + propis.size());
        this.efd = efd;
        // Properties are loaded lazily on the first call; aPagos needs the payment arrays that
        // loading fills.
        if (propis.size() == 0) {
            leePropis();
        }

        // Clears per-invoice fields, but keeps tablaPagos, cuentasImportes, fechaant and the
        // configuration, which must carry over between invoices.
        ponAcero();

        cuadre = propis.getProperty("enlace.cuadre"); //modo de envio de cobros: N, D o F
        System.out.println("___________" + efd.getCuenta() + cuadre + " " + fechaant + " " + efd.getFechaApunte() + " " + efd.getFechaFra() + " " + efd.getFecha() + " " + efd.getFechaNueva());

        if (efd.getCuenta().trim().equals("TERMINO")) { //es el cierre del fichero, todo listo para enviar
            System.out.println("TERMINO-PONACERO-TPAGOS*************************************************************");
            // The sentinel produces no entry of its own; it only flushes pending payments and
            // appends the account totals.
            tPagos(); //enviar agrupados los cobros
            grabacsv();
            return;
        }
        if (fechaant == null) {
            // On the first invoice there is no previous date, so nothing is flushed.
            fechaant = efd.getFechaApunte(); //inicializar fecha anterior
        } else {
            if (fechaant.compareTo(efd.getFechaApunte()) != 0) { //cambio de fecha
                System.out.println("----------------------------------------cambio de fecha ----------------------");
                if (cuadre.equals("F")) { //enviar al cambiar de fecha
                    System.out.println("FECHA DISTINTA PONCERO TPAGOS******************************************************");
                    // At this point fechaant still holds the previous date, so the flushed payment
                    // entry is dated with the day those payments belong to, not with the new
                    // invoice's date.
                    tPagos(); //enviar agrupados los cobros
                    grabacsv();
                }
            }
            // Updated only after any flush, for the reason given above.
            fechaant = efd.getFechaApunte();
        }

        try {
            // One trace file per entry date under traza/. When the file does not exist yet, it is
            // created with a first line holding the object's creation date; otherwise it is opened
            // in append mode and left untouched.
            File fic2 = new File("traza/LogTrasp" + formatoFecha.format(efd.getFechaApunte()) + ".txt");
            boolean como = true;
            if (!fic2.exists()) {
                como = false;
            }
            BufferedWriter buf2 = new BufferedWriter(new FileWriter(fic2, como));
            if (!como) {
                buf2.write(formatoFecha.format(cal.getTime()) + "\r\n");
            }
            buf2.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlazaImportador.class.getName()).log(Level.SEVERE, null, ex);
        }

        codigoEmpresa = efd.getCodigoEmpresa();
        actividad = efd.getActividad();
        ejercicio = efd.getEjercicio();

        if (tablaPagos == null) {
            cuentasImportes = new TreeMap<>();
        }

        if (tablaPagos == null) {
            tablaPagos = new TreeMap<>(); //agrupar los pagos enlazados a la factura
        }

        try {
            // Appends a readable summary of the invoice: header, total, payments and one line per
            // invoice line with base, VAT rate, VAT amount, net amount, concept and department.
            File fic2 = new File("traza/LogTrasp" + formatoFecha.format(efd.getFechaApunte()) + ".txt");
            BufferedWriter buf2 = new BufferedWriter(new FileWriter(fic2, true));
            buf2.write("NFRA___: " + String.format("%1$-15s", efd.getNumeroFactura()) + "  " + formato2.format(efd.getFechaApunte()) + " / " + String.format("%1$-12s", efd.getCuenta()) + "  " + String.format("%1$-15s", efd.getDescripcion().trim()) + "  " + String.format("%1$-15s", efd.getNombreFact().trim()) + "  " + String.format("%1$-10s", efd.getCifFact().trim()) + " - " + String.format("%1$-10s", efd.getTipoOpercion()) + "\r\n");
            buf2.write("TOTAL fra_: " + String.format("%8.2f", efd.getTotalFra()) + "\r\n");
            buf2.write("Forma Pago: " + efd.getListapagos().size() + "\r\n");
            for (EnlazaFraPagos efp : efd.getListapagos()) {
                buf2.write(efp.getDocumento() + " " + efp.getImporte() + "\r\n");
            }
            for (int i = 0; i < efd.getlEfl().size(); i++) {
                buf2.write(String.format("%1$25s", " ") + " " + String.format("%1$-12s", efd.getlEfl().get(i).getCuenta()) + " / " + String.format("%8.2f", efd.getlEfl().get(i).getBruto().doubleValue()) + " x " + String.format("%3.2f", efd.getlEfl().get(i).getPtjeIva()) + "% = " + String.format("%8.2f", efd.getlEfl().get(i).getImpIva()) + "  -> " + String.format("%8.2f", efd.getlEfl().get(i).getNeto()) + "  - " + String.format("%1$-15s", efd.getlEfl().get(i).getConcepto()) + "   DPTO : " + String.format("%1$-10s", efd.getlEfl().get(i).getAnalitica().trim()) + "\r\n");
            }
            buf2.write("\r\n");
            buf2.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlazaImportador.class.getName()).log(Level.SEVERE, null, ex);
        }

        String fechaleida = "";
        int suma = 0;
        // Every invoice starts with a fresh list; the customer line is added first so it heads the
        // entry.
        listaapu = new ArrayList<>();

        impreso = "347"; // por defecto 347
        // operacionIVA 3 gives "349". Value 8 gives "349S" for received and "349B" for issued
        // invoices. Any other value keeps "347". The retention switch further down may still
        // override this.
        if (efd.getOperacionIVA() == 3) {
            impreso = "349";
        }
        if (efd.getOperacionIVA() == 8) {
            if (efd.getTipoOpercion().equalsIgnoreCase("RECIBIDA")) {
                impreso = "349S";
            }
            if (efd.getTipoOpercion().equalsIgnoreCase("EMITIDA")) {
                impreso = "349B";
            }
        }

        doble = 0;
        suma = 0;

        clase = "A";
        if (efd.getTipoOpercion().equalsIgnoreCase("RECIBIDA")) {
            clase = "R";
        }
        if (efd.getTipoOpercion().equalsIgnoreCase("EMITIDA")) {
            clase = "E";
        }

        // Taken from the header before the customer account check, which compares account lengths
        // against it.
        digitosPC = efd.getDigitosPC();
        int negativo = 0;
        boolean nueva;

        while (negativo < 2) {
            //dos veces primero lineas positivas y despues negativas
            negativo++;
            for (int i = 0; i < efd.getlEfl().size(); i++) {
                apunt = new ApuntesVirtuales();
                Double impor = new Double(0);
                // The customer line is built only once, before the first invoice line of pass 1.
                if (i == 0 && negativo == 1) {
                    //linea de cliente
                    apunt.setFecha(efd.getFecha());
                    apunt.setCuenta(efd.getCuenta());
                    if (efd.getCuenta() == null && efd.getCifFact() == null) {
                        // This continue also skips the first invoice line in pass 1. fraAbono then
                        // keeps its reset value " ", so the invoice is handled like a normal one.
                        continue;
                    }

                    boolean escif = false;
                    nueva = false;
                    // Any character of the account that does not parse as a number marks it as a
                    // tax id rather than an account number.
                    for (int x = 0; x < efd.getCuenta().trim().length(); x++) {
                        if (!isNumeric(efd.getCuenta().substring(x, x + 1))) {
                            escif = true;
                            break;
                        }
                    }

                    // A numeric account is still replaced when its length differs from digitosPC
                    // or it does not start with "4". With digitosPC 9, "43000001" has 8 digits and
                    // is looked up by tax id.
                    if (!escif) {
                        if (efd.getCuenta().trim().length() != digitosPC) {
                            nueva = true;
                        } else {
                            if (!efd.getCuenta().substring(0, 1).equals("4")) {
                                nueva = true;
                            }
                        }
                    }
                    if (escif || nueva) {
                        // Finds the account by tax id in the range for the invoice type, or
                        // creates the next free one.
                        apunt.setCuenta(obtenerCuentaCif(efd.getCifFact(), efd.getTipoOpercion(), efd.getNombreFact()));
                    }
                    cuentaCli = apunt.getCuenta();
                    apunt.setNumdoc(efd.getNumeroFactura());
                    apunt.setClase(clase);
                    // The customer line carries the invoice total; base1 keeps it but nothing
                    // later in this class reads that value.
                    impor = efd.getTotalFra();
                    base1 = impor;

                    fraAbono = "F";
                    if (impor < 0) {
                        fraAbono = "R";
                    }

                    apunt.setDebe(new Double(0));
                    apunt.setHaber(new Double(0));
                    signoCli = "";
                    //cliente positivo o negativo
                    if (clase.equals("R")) {
                        if (impor >= 0) {
                            apunt.setHaber(impor);
                            signoCli = "H";
                        } else {
                            apunt.setDebe(impor * -1);
                            signoCli = "D";
                        }
                    } else {
                        if (impor >= 0) {
                            apunt.setDebe(impor);
                            signoCli = "D";
                        } else {
                            apunt.setHaber(impor * -1);
                            signoCli = "H";
                        }
                    }
                    // imporCli is always the non-negative amount on the customer side.
                    if (signoCli.equals("D")) {
                        imporCli = apunt.getDebe();
                    } else {
                        imporCli = apunt.getHaber();
                    }
                    apunt.setDepartamento(efd.getlEfl().get(i).getAnalitica());
                    analitica = "N";
                    if (apunt.getDepartamento().trim().length() != 0) {
                        analitica = "S";
                    }

                    apunt.setDescrip(efd.getNombreFact());
                    apunt.setOperIva(efd.getOperacionIVA());

                    //modelo impreso
                    switch (efd.getlEfl().get(i).getPtjeRet().intValue()) {
                        case 1:
                            impreso = "110G";
                            break;
                        case 15:
                            impreso = "115D";
                            break;
                        case 19:
                            impreso = "110G";
                            break;
                    }
                    listaapu.add(apunt);
                    System.out.println("linea cliente ");
                }
                // Each invoice line becomes its own entry line, built afresh here.
                apunt = new ApuntesVirtuales();
                apunt.setFecha(efd.getFecha());
                apunt.setCuenta(efd.getlEfl().get(i).getCuenta());
                apunt.setNumdoc(efd.getNumeroFactura());
                apunt.setClase(clase);

                impor = efd.getlEfl().get(i).getBruto();
                base1 = impor;

                // For a negative invoice ("R"), pass 1 keeps negative lines and pass 2
                // non-negative ones. Otherwise it is the reverse. Each line is therefore written
                // exactly once across both passes.
                if (fraAbono.equals("R")) {
                    switch (negativo) {
                        case 1:
                            if (impor >= 0) {
                                continue;
                            }
                            break;
                        case 2:
                            if (impor < 0) {
                                continue;
                            }
                            break;
                    }
                } else {
                    switch (negativo) {
                        case 1:
                            if (impor < 0) {
                                continue;
                            }
                            break;
                        case 2:
                            if (impor >= 0) {
                                continue;
                            }
                            break;
                    }
                }

                //bases,iva,recarga,retencion                
                apunt.setBaseiva(efd.getlEfl().get(i).getBruto());
                apunt.setBaseivaReal(efd.getlEfl().get(i).getBruto());
                // The VAT amount is sent as its absolute value; surcharge and retention amounts
                // keep the sign they have on the line.
                int m = 1;
                if (efd.getlEfl().get(i).getImpIva() < 0) {
                    m = -1;
                }
                apunt.setImporteiva(efd.getlEfl().get(i).getImpIva() * m);
                apunt.setPoriva(efd.getlEfl().get(i).getPtjeIva());

                apunt.setImporterec(efd.getlEfl().get(i).getImpRcgo());
                apunt.setPorrec(efd.getlEfl().get(i).getPtjeRcgo());

                apunt.setImporteret(efd.getlEfl().get(i).getImpRet());
                apunt.setPorret(efd.getlEfl().get(i).getPtjeRet());

                apunt.setDebe(new Double(0));
                apunt.setHaber(new Double(0));
                //signos
                if ((!fraAbono.equals("R"))) {
                    if (clase.equals("R")) {
                        if (signoCli.equals("H")) {
                            if (impor >= 0) {
                                apunt.setDebe(impor);
                            } else {
                                apunt.setHaber(impor * -1);
                            }
                        } else {
                            if (impor >= 0) {
                                apunt.setHaber(impor);
                            } else {
                                apunt.setDebe(impor * -1);
                            }
                        }
                    } else {
                        if (signoCli.equals("D")) {
                            if (impor >= 0) {
                                apunt.setHaber(impor);
                            } else {
                                apunt.setDebe(impor * -1);
                            }
                        } else {
                            if (impor > 0) {
                                apunt.setDebe(impor);
                            } else {
                                apunt.setHaber(impor * -1);
                            }
                        }
                    }
                } else {
                    // For negative invoices a negative line goes opposite the customer. With a
                    // received total of -100 the customer is debe 100, and a line of -100 gives
                    // haber 100.
                    if (clase.equals("R")) {
                        if (signoCli.equals("H")) {
                            m = 1;
                            if (impor < 0) {
                                m = -1;
                                apunt.setDebe(impor * m);

                            } else {
                                apunt.setHaber(impor);
                            }
                        } else {
                            m = 1;
                            if (impor < 0) {
                                m = -1;
                                apunt.setHaber(impor * m);
                            } else {
                                apunt.setDebe(impor);
                            }
                        }
                    } else {
                        if (signoCli.equals("D")) {
                            m = 1;
                            if (impor < 0) {
                                m = -1;
                                apunt.setHaber(impor * m);
                            } else {
                                apunt.setDebe(impor * m);
                            }
                        } else {
                            m = 1;
                            if (impor < 0) {
                                m = -1;
                                apunt.setDebe(impor * m);
                            } else {
                                apunt.setHaber(impor * m);
                            }
                        }
                    }
                }

                //analitica
                apunt.setDepartamento(efd.getlEfl().get(i).getAnalitica());
                // The line description comes from the invoice line concept, while the customer
                // line uses the invoice name.
                apunt.setDescrip(efd.getlEfl().get(i).getConcepto());
                apunt.setOperIva(efd.getOperacionIVA());

                //modelo impreso
                switch (efd.getlEfl().get(i).getPtjeRet().intValue()) {
                    case 1:
                        impreso = "110G";
                        break;
                    case 15:
                        impreso = "115D";
                        break;
                    case 19:
                        impreso = "110G";
                        break;
                }
                listaapu.add(apunt);
                // In detail mode each line is written at once as a separate entry. The first such
                // entry also contains the customer line, because it was added to the list before
                // the first line.
                if (efd.isDetalle()) {
                    //grabar por cada detalle la factura
                    generarApunteCompleto(listaapu);
                    listaapu.clear();
                }

            }
        } //fin calculo lineas

        //apunte global de la factura
        if (!efd.isDetalle()) {
            // Otherwise all lines of the invoice, customer line first, go out as one entry.
            generarApunteCompleto(listaapu);
            listaapu.clear();
        }

        String pagfor = propis.getProperty("enlace.pagofor");
        // Payments are gathered only when the mode is not "N" and a payment form list is
        // configured.
        if (!cuadre.equals("N")) {
            if (pagfor != null && pagfor.trim().length() > 0) {
                aPagos(); //enviar pagos adjuntos a las facturas
            }
        }
        if (cuadre.equals("D")) {
            tPagos(); //enviar datos de la factura
        }
    }

    /**
     * completar tablaPagos con los pagos enviados
     */
    public void aPagos() {
        // An invoice without payment lines adds nothing, not even the mirrored customer amount.
        if (efd.getListapagos().size() == 0) {
            return;
        }
        //desechar el apunte si esta en el listado
        for (int i = 0; i < partesPagfor.length; i++) {
            if (efd.getListapagos().get(0).getDocumento().trim().toLowerCase().equals(partesPagfor[i].trim().toLowerCase())) {
                if (partesPagemp[i].trim().equals(efd.getCodigoEmpresa().trim())) {
                    if (partesPagexc[i].equals("S")) {
                        if (partesPagloc[i] == null || partesPagloc[i].trim().equals(efd.getDepartamentoAnalic().trim())) {
                            return;
                        }
                    }

                }

            }
        }

        listaapu = new ArrayList<>();
        //añadir a pagos el apunte
        analitica = "N";
        // The mirrored amount goes on the opposite side of the customer line so the two cancel
        // out.
        String signo = "";
        if (signoCli.equals("D")) {
            signo = "H";
        } else {
            signo = "D";
        }
        //tramo apunte
        String dpto = efd.getDepartamentoAnalic().trim();
        if (partesPagloc == null || partesPagloc.length == 0) {
            dpto = "";
        }
        String clave = efd.getCodigoEmpresa() + "|" + dpto + "|" + cuentaCli + "|" + signo;

        Pagos pagos = tablaPagos.get(clave);
        if (pagos == null) {
            pagos = new Pagos();
        }

        // Amounts for the same key are summed. Two invoices of 100 and 50 for one customer on one
        // date in mode "F" give a single line of 150.
        Double impor = imporCli;
        System.out.println("1" + signo + " " + pagos.getImporte() + " " + impor);
        pagos.setImporte(pagos.getImporte() + impor);
        pagos.setSigno(signo);
        pagos.setCuenta(cuentaCli);
        // In mode "D" the text is the invoice number; in other modes it reads "Cobro Fecha: " plus
        // the previous invoice's date as ddMMyyyy.
        if (cuadre.equals("D")) {
            pagos.setTexto(efd.getNumeroFactura());
        } else {
            pagos.setTexto("Cobro Fecha: " + formato3.format(fechaant));
        }
        pagos.setFdocu(fechaant);
        tablaPagos.put(clave, pagos);

        for (int j = 0; j < efd.getListapagos().size(); j++) {
            //linea de pago por cada vuelta
            for (int i = 0; i < partesPagfor.length; i++) {
                // A configured form matches when it is a case-insensitive prefix of the payment
                // document. Form "tarj" matches "Tarjeta 1", while a document shorter than the
                // form, such as "ta", is skipped.
                int lgc1 = partesPagfor[i].trim().length();
                int lgc2 = efd.getListapagos().get(j).getDocumento().trim().length();
                if (lgc2 < lgc1) {
                    System.out.println("menor");
                    continue;
                }

                if (partesPagfor[i].trim().toLowerCase().substring(0, lgc1).equals(efd.getListapagos().get(j).getDocumento().trim().toLowerCase().substring(0, lgc1))) {
                    if (partesPagemp[i].trim().equals(efd.getCodigoEmpresa().trim())) {
                        // When a department is configured for this form, payments of other
                        // departments are skipped.
                        if (partesPagloc[i] != null && partesPagloc.length > 0) {
                            if (!partesPagloc[i].trim().equals(efd.getDepartamentoAnalic().trim())) {
                                System.out.println("distinto dpto");
                                continue;
                            }
                        }

                        // The key uses the form's account and the customer side, so matched
                        // payments sum per company, department and account.
                        clave = efd.getCodigoEmpresa() + "|" + dpto + "|" + partesPagcta[i] + "|" + signoCli;
                        pagos = tablaPagos.get(clave);
                        if (pagos == null) {
                            pagos = new Pagos();
                        }
                        pagos.setSigno(signoCli);
                        pagos.setFdocu(efd.getFechaApunte());

                        // A negative payment is stored as its absolute value and its Pagos is
                        // marked with the side opposite the customer. The key still uses the
                        // customer side.
                        int m = 1;
                        if (efd.getListapagos().get(j).getImporte() < 0) {
                            m = -1;
                            pagos.setSigno(signo);
                        }
                        impor = efd.getListapagos().get(j).getImporte() * m;

                        pagos.setImporte(pagos.getImporte() + impor);
                        System.out.println("2" + pagos.getSigno() + " " + pagos.getImporte() + " " + impor);
                        pagos.setCuenta(partesPagcta[i]);
                        pagos.setTexto(partesPagfor[i].trim());
                        pagos.setDpto(efd.getDepartamentoAnalic());
                        tablaPagos.put(clave, pagos);
                        System.out.println("dentro");
                        // The search over forms for this payment ends once its amount equals the
                        // customer amount. Without this, a payment matching several configured
                        // forms would be added under each of them.
                        if (impor.equals(imporCli)) {
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * enviar los pagos acumulados de la factura
     */
    public void tPagos() {
        System.out.println("tPagos*******************************************");
        if (tablaPagos.size() != 0) {

            for (Iterator it = tablaPagos.keySet().iterator(); it.hasNext();) {
                fraAbono = "";
                apunt = new ApuntesVirtuales();
                String key = (String) it.next();
                Pagos pg = tablaPagos.get(key);
                // Keys whose total is zero produce no line.
                if (pg.getImporte() == 0) {
                    continue;
                }
                System.out.println("pagos " + key + " " + pg.getImporte() + " " + pg.getSigno() + tablaPagos.size());
                Double impor = new Double(0);
                apunt.setFecha(fechaant);
                apunt.setCuenta(pg.getCuenta());
                // The document number is the date stored on the payment, as ddMMyyyy.
                apunt.setNumdoc(formato3.format(pg.getFdocu()));
                // Class "A" makes crearLineaVirtual send no VAT data and mark the line as not
                // going to VAT.
                apunt.setClase("A");
                impor = pg.getImporte();
                apunt.setHaber(new Double(0));
                apunt.setDebe(new Double(0));

                if (pg.getSigno().equals("D")) {
                    apunt.setDebe(pg.getImporte());
                } else {
                    apunt.setHaber(pg.getImporte());
                }
                apunt.setDepartamento(pg.getDpto());
                apunt.setDescrip(pg.getTexto() + "-" + pg.getDpto());
                apunt.setOperIva(0);
                listaapu.add(apunt);
            }

            System.out.println("---------------------------------------- termina pagos  ----------------------");

            try {
                generarApunteCompleto(listaapu);
                listaapu.clear();
            } catch (SQLException ex) {
                Logger.getLogger(EnlazaImportador.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The table is emptied even when writing failed, so those payments are not retried.
        tablaPagos.clear();
    }

    /**
     * proceso principal apunte a apunte de la lista
     *
     * @param listaapu
     * @throws SQLException
     */
    public void generarApunteCompleto(ArrayList<ApuntesVirtuales> listaapu) throws SQLException {
        int vuelta = 0;
        ga.clear();
        apunte = null;
        try {
            apunte = new ApuntesA3(codigoEmpresa, actividad, ejercicio, ga);
        } catch (Exception ex) {
            // A failing constructor is only logged here.
            Logger.getLogger(EnlazaImportador.class.getName()).log(Level.SEVERE, null, ex);
        }
        boolean posiciona = apunte.posicionaAA3();
        if (posiciona) {
            int va = 0;
            int cuantos = 0;
            // Only lines with an account are written, so only they count for the I/M/U marks.
            // Three lines give I, M, U; two give I, U; a single line stays I.
            cuantos = (int) listaapu.stream().filter(ap -> !ap.getCuenta().equalsIgnoreCase("")).count(); // los que se graban
            GrabaApunte grabadorI = new GrabaApunte();
            if (apunte.abrimosAA3()) {
                for (ApuntesVirtuales ap : listaapu) {
                    grabadorI = new GrabaApunte();

                    if (!ap.getCuenta().equalsIgnoreCase("")) {
                        //primero inicial-intermedio-final
                        if (va == 0) {
                            ap.setTipo("I");
                        } else if (va == cuantos - 1) {
                            ap.setTipo("U");
                        } else {
                            ap.setTipo("M");
                        }
                        System.out.println(" a grabar  " + ap.getCuenta());
                        va++;
                        // crearLineaVirtual leaves importe and tipoImporte in fields; the totals
                        // below must read them before the next line overwrites them.
                        grabadorI = crearLineaVirtual(ap);

                        // The key is "account|side|", e.g. "430000001|D|"; a first amount starts
                        // the total, later ones are added to it.
                        Double acum = cuentasImportes.get(ap.getCuenta() + "|" + tipoImporte + "|");
                        if (acum == null) {
                            acum = importe;
                        } else {
                            acum = acum + importe;
                        }
                        cuentasImportes.put(ap.getCuenta() + "|" + tipoImporte + "|", acum);
                        System.out.println(ap.getCuenta() + "|" + tipoImporte + "|" + acum);
                        grabadorI.setDesgloseAnalitica(analitica);
                        String resul = apunte.grabarAA3(grabadorI, true);
                        // A result of "00", once spaces are removed, counts as success. Anything
                        // else is recorded in LogProceso.txt, shown in a dialog, flagged in
                        // conError and copied to the day's trace file.
                        if (!resul.replaceAll(" ", "").equalsIgnoreCase("00")) {
                            System.out.println("resul erra3 " + resul);
                            try {
                                File fic2 = new File("LogProceso.txt");
                                BufferedWriter buf2 = new BufferedWriter(new FileWriter(fic2, true));
                                String separador = System.getProperty("line.separator");
                                buf2.write("Error al crear asiento en numero " + ap.getNumdoc() + separador);
                                buf2.close();
                                JOptionPane.showMessageDialog(null, "Error al crear asiento en numero " + ap.getNumdoc());
                                conError = true;
                            } catch (Exception ex) {
                            }

                            try {
                                File fic2 = new File("traza/LogTrasp" + formatoFecha.format(efd.getFechaApunte()) + ".txt");
                                BufferedWriter buf2 = new BufferedWriter(new FileWriter(fic2, true));
                                buf2.write(resul + "\r\n");
                                buf2.close();
                            } catch (IOException ex) {
                                Logger.getLogger(EnlazaImportador.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }

                        System.out.println("resul a3 " + resul);

                    }

                }
                System.out.println("termina grabar");
                // Closing receives the last GrabaApunte built, or an empty one when no line had an
                // account.
                apunte.cierraApuA3(grabadorI);
            } else {
                System.out.println("err abrir a3");
                conError = true;
            }
        } else {
            System.out.println("err posic a3");
            conError = true;
        }

        System.gc();
    }

    /**
     * rellenar apunte para enviar
     *
     * @param apu
     * @return
     * @throws SQLException
     */
    public GrabaApunte crearLineaVirtual(ApuntesVirtuales apu) throws SQLException {

        // iDebe and iHaber keep the amounts as received, before one side is zeroed below; the sign
        // check further down reads them.
        iDebe = apu.getDebe();
        iHaber = apu.getHaber();
        tipoIMU = apu.getTipo();
        qBase = apu.getqBase();
        operacion = "A";
        fechaApunte = apu.getFecha();
        fechaNueva = apu.getFecha();
        cuenta = apu.getCuenta();
        origenApunte = "X";
        numOrden = 0;
        baseIVAREAL = apu.getBaseivaReal();
        importe = new Double(0);

        //ver importe
        if (!((apu.getDebe() > 0) || (apu.getDebe() < 0))) {
            tipoImporte = "H";
            apu.setDebe(new Double(0));
            importe = apu.getHaber();
        } else {
            tipoImporte = "D";
            importe = apu.getDebe();
            apu.setHaber(new Double(0));
        }

        departamento = apu.getDepartamento();
        descripcion = apu.getDescrip();
        documento = apu.getNumdoc();
        nroFactura = apu.getNumdoc();
        // descripcion is filled here, but the GrabaApunte below takes its description straight
        // from the entry.
        if (montaconcep > 0) {
            //calculo montamos_concepto
            descripcion = "De " + apu.getNumdoc() + "_" + getNombreFact();
        }
        fechaFra = apu.getFecha();

        // Both the number and the description for these fields are the document number, unless
        // montaconcep builds a description.
        numeroFraSII = apu.getNumdoc();
        descripcionFraSII = apu.getNumdoc();
        if (montaconcep > 0) {
            //calculo montamos_concepto
            descripcionFraSII = "De " + apu.getNumdoc() + "_" + getNombreFact();
        }
        fechaRegistroSII = apu.getFecha();
        fecOpeSII = apu.getFecha();
        fechaRegistroSII = apu.getFecha();

        // For classes "R" and "E" these three fields are set here. For class "A" they keep
        // whatever the last reset or earlier line left.
        tipoApunte = apu.getClase();
        if (tipoApunte.equalsIgnoreCase("R") || tipoApunte.equalsIgnoreCase("E")) {
            refInterna = "";
            punteo = "N";
            prorrata = "N";
        }

        // The first line ("I") leaves the VAT fields as they were, since it is sent with zero VAT
        // anyway. Other lines take their figures from the entry when the class is R or E and are
        // zeroed for class "A".
        if (!tipoIMU.equalsIgnoreCase("I")) {
            if (tipoApunte.equalsIgnoreCase("R") || tipoApunte.equalsIgnoreCase("E")) {
                vaAIVA = "S";
                productoIVA = "";
                refBase = "";
                porIVA = apu.getPoriva();
                cuotaIVA = apu.getImporteiva();
                cuotaREC = apu.getImporterec();
                porREC = apu.getPorrec();
                cuotaRET = apu.getImporteret();
                porRET = apu.getPorret();
            } else { // un cobro no lleva el iva de la linea anterior
                porIVA = new Double(0);
                cuotaIVA = new Double(0);
                cuotaREC = new Double(0);
                porREC = new Double(0);
                cuotaRET = new Double(0);
                porRET = new Double(0);
            }
        }

        vaIva = "N";
        if (porIVA > 0) {
            vaIva = "S";
        }
        // For entries of class "A" vaIva ends as "N"; for any other class it ends as "S", whatever
        // the VAT rate.
        vaIva = "S";
        if (tipoApunte.equals("A")) {
            vaIva = "N";
        }

        baseIVA = importe;

        //en factura rectificativa negativa cuentas complementarias
        if ((iDebe < 0) || (iHaber < 0)) {
            if (!(baseIVA < 0)) {
                if (baseIVA != 0 && cuotaIVA != 0) {
                    baseIVA = -1 * baseIVA;
                }
                if (importe != 0) {
                    importe = importe * -1;
                }
                if (cuotaIVA != 0) {
                    cuotaIVA = -1 * cuotaIVA;
                }
                if (cuotaREC != 0) {
                    cuotaREC = -1 * cuotaREC;
                }
                if (cuotaRET != 0) {
                    cuotaRET = -1 * cuotaRET;
                }
                if (tipoImporte.equalsIgnoreCase("D")) {
                    tipoImporte = "H";
                } else {
                    tipoImporte = "D";
                }
            }
        }
        /*
         * completa la línea del apunte
         */
        System.out.println("creando apunte");

        GrabaApunte grabar = new GrabaApunte();
        grabar.setCuenta(apu.getCuenta());
        grabar.setDescripcion(apu.getDescrip());
        grabar.setDepartamento(apu.getDepartamento());
        grabar.setDocumento(documento);
        grabar.setFechaApunte(apu.getFecha());
        grabar.setFechaFra(apu.getFecha());
        // fechaNueva comes from the invoice header, while the entry and invoice dates come from
        // the line.
        grabar.setFechaNueva(efd.getFecha());
        // Carries "F" or "R" from the invoice being processed, or the empty value tPagos sets for
        // payment entries.
        grabar.setFraAbono(fraAbono);
        grabar.setNroFactura(apu.getNumdoc());
        grabar.setNumOrden(numOrden);
        grabar.setOperacion(operacion);
        grabar.setOperacionIVA(apu.getOperIva());
        grabar.setOrigenApunte("X");
        grabar.setProductoIVA(productoIVA);
        grabar.setProrrata(prorrata);
        grabar.setPunteo(punteo);
        grabar.setRefBase(refBase);
        grabar.setRefInterna(refInterna);
        grabar.setReserva(reserva);
        grabar.setTipoApunte(tipoApunte);
        grabar.setTipoIMU(tipoIMU);
        grabar.setTipoImporte(tipoImporte);
        grabar.setVaAIVA(vaIva);
        grabar.setImpreso(impreso);
        // The first line of an entry is sent with all VAT figures at zero. Other lines carry them,
        // plus the real base when the class is not "A".
        if (tipoIMU.equals("I")) {
            grabar.setCuotaIVA(new Double(0));
            grabar.setCuotaREC(new Double(0));
            grabar.setCuotaRET(new Double(0));
            grabar.setPorIVA(new Double(0));
            grabar.setPorREC(new Double(0));
            grabar.setPorRET(new Double(0));
            grabar.setImporte(importe);
        } else {
            grabar.setCuotaIVA(cuotaIVA);
            grabar.setCuotaREC(cuotaREC);
            grabar.setCuotaRET(cuotaRET);
            grabar.setPorIVA(porIVA);
            grabar.setPorREC(porREC);
            grabar.setPorRET(porRET);
            grabar.setImporte(importe);
            if (!tipoApunte.equals("A")) {
                grabar.setBaseIVA(baseIVAREAL);
            }
        }

        //inicio campos SII
        grabar.setNumeroFraSII(numeroFraSII);
        grabar.setDescripcionFraSII(descripcionFraSII);
        grabar.setFraRecFecOriSII(fraRecFecOriSII);
        grabar.setFraRecFraOriSII(fraRecFraOriSII);
        grabar.setFraImpDocDuaSII(fraImpDocDuaSII);
        grabar.setFraImpCtaPrvSII(fraImpCtaPrvSII);
        grabar.setFraNorTipoSII(fraNorTipoSII);
        grabar.setFraNorClaveSII(fraNorClaveSII);
        grabar.setNifRepSII(nifRepSII);
        grabar.setMetMarSII(metMarSII);
        grabar.setMetImpSII(metImpSII);
        grabar.setTraMarSII(traMarSII);
        grabar.setTraImpSII(traImpSII);
        // The name comes from the current invoice header, while the tax id in these fields is sent
        // empty.
        grabar.setDfiNifSII("");
        grabar.setDfiNomSII(efd.getNombreFact());
        grabar.setAgrNinSII(agrNinSII);
        grabar.setAgrNfiSII(agrNfiSII);
        grabar.setAgrNdoSII(agrNdoSII);
        grabar.setEmitidaTercerosSII(emitidaTercerosSII);
        grabar.setVariosDestinatSII(variosDestinatSII);
        grabar.setCuponesDtosSII(cuponesDtosSII);
        grabar.setFecOpeSII(fecOpeSII);
        grabar.setFechaRegistroSII(fechaRegistroSII);
        grabar.setAmodClaveSII(amodClaveSII);
        grabar.setAmodSClaveSII(amodSClaveSII);
        grabar.setAmodNaturaSII(amodNaturaSII);
        grabar.setCuentaTesSII(cuentaTesSII);
        grabar.setReserva2SII(reserva2SII);
        //fin campos SII

        System.out.println("termina crear apunte");

        return grabar;
    }

    /**
     * buscar o crear nuevo si no existe la cuenta por cif
     *
     * @param cif
     * @param que: tipo de cuenta
     * @param desc: nombre del cliente
     * @return
     * @throws SQLException
     */
    public String obtenerCuentaCif(String cif, String que, String desc) throws SQLException {
        System.out.println("obten cuenta");
        String cuenta = "";
        String desde = "";
        String hasta = "";
        // Ranges are 12-character bounds: "4000" padded with zeros gives 400000000000 and "4101"
        // padded with nines gives 410199999999. For other types, 430000000000 to 430199999999.
        if (que.equalsIgnoreCase("RECIBIDA")) {
            desde = String.format("%1$-12s", "4000").substring(0, 12).replace(" ", "0");
            hasta = String.format("%1$-12s", "4101").substring(0, 12).replace(" ", "9");
        } else {
            desde = String.format("%1$-12s", "4300").substring(0, 12).replace(" ", "0");
            hasta = String.format("%1$-12s", "4301").substring(0, 12).replace(" ", "9");
        }
        LeerVCuentasA3 leecuenta = null;
        try {
            // The reader is filtered by tax id; a failing constructor is only logged.
            leecuenta = new LeerVCuentasA3(codigoEmpresa, desde, hasta, String.valueOf(ejercicio), cif);
        } catch (Exception ex) {
            Logger.getLogger(EnlazaImportador.class.getName()).log(Level.SEVERE, null, ex);
        }
        leecuenta.TraeCuentas();
        // With fewer than two accounts read, the last one read is used only if its tax id is
        // non-empty and equal to the given one, ignoring case and spaces.
        if ((leecuenta.getlCuentas().size() < 2)) {
            LeerCuenta cuentaleida = leecuenta.getUltimaCta();
            if (!cuentaleida.getNif().equalsIgnoreCase("") && cuentaleida.getNif().trim().toLowerCase().equalsIgnoreCase(cif.trim().toLowerCase())) {
                cuenta = cuentaleida.getCuenta() + cuentaleida.getSubcuenta();
                System.out.println("encuentra cta");
            } else {
                System.out.println("no encuentra cta");
                Double numerosiguiente = new Double(0);
                if (que.equalsIgnoreCase("RECIBIDA")) {
                    // The fallback new number is the range start at digitosPC digits plus one:
                    // with 9 digits, 400000001 or 430000001.
                    numerosiguiente = Double.parseDouble(String.format("%1$-" + digitosPC + "s", "4000").substring(0, digitosPC).replace(" ", "0")) + 1;
                } else {
                    numerosiguiente = Double.parseDouble(String.format("%1$-" + digitosPC + "s", "4300").substring(0, digitosPC).replace(" ", "0")) + 1;
                }
                try {
                    // When possible, the new number follows the last account read instead. Its
                    // account plus the first digitosPC-4 characters of its subcuenta, plus one:
                    // "4300" and "00012…" give 430000013. A failure here keeps the fallback.
                    numerosiguiente = Double.parseDouble(cuentaleida.getCuenta() + cuentaleida.getSubcuenta().substring(0, digitosPC - 4)) + 1;
                } catch (Exception e) {
                }
                // The number is padded or cut to digitosPC characters and created in the ledger
                // before being returned.
                cuenta = String.format("%1$-" + digitosPC + "s", String.valueOf(numerosiguiente.longValue()).replace(" ", "0")).substring(0, digitosPC);
                grabaNuevaCuenta(codigoEmpresa, ejercicio, cuenta, desc, que, cif, "");
            }
            System.out.println("retorna cuenta " + cuenta.substring(0, digitosPC));
        } else {
            // With two or more accounts read, the last one in the list is returned, without any
            // tax id check.
            for (int i = 0; i < leecuenta.getlCuentas().size(); i++) {
                cuenta = leecuenta.getlCuentas().get(i);
            }
        }
        return cuenta.substring(0, digitosPC).replace(" ", "0");
    }

    /**
     * leer analitica
     *
     * @param cta
     */
    public void leeAnalitica(String cta) {
        AnaliticaA3 analitica = new AnaliticaA3(codigoEmpresa, actividad, ejercicio, unidada3, ramaa3);
        analitica.posicionAA3();
        analitica.abrimosAA3();
        String c = String.format("%1$-12s", cta).replace(" ", "0");
        String tiene = analitica.leeAnaliticaA3(c);
        System.out.println("****************************lee Analitica : " + c + " - " + tiene);
        analitica.cierraAnaA3();
    }

    /**
     * crear nueva cuenta en el plan contable
     *
     * @param codigoemp
     * @param ano
     * @param cuenta
     * @param descr
     * @param tipo
     * @param cifcli
     * @param cp
     * @throws SQLException
     */
    public void grabaNuevaCuenta(String codigoemp, int ano, String cuenta, String descr, String tipo, String cifcli, String cp) throws SQLException {
        String cuentaContable = cuenta.substring(0, digitosPC).replace(" ", "0");
        System.out.println("graba nueva cuenta " + cuentaContable);
        GrabaCuenta nuevaCuenta = new GrabaCuenta();
        if (!cifcli.equalsIgnoreCase("")) {
            nuevaCuenta.setCuentaCliente("S");
            nuevaCuenta.setNif(cifcli);
            nuevaCuenta.setNombre(descr);
            nuevaCuenta.setPostal(cp);
        } else {
            nuevaCuenta.setCuentaCliente("N");
        }
        nuevaCuenta.setCuenta(cuentaContable.substring(0, 4));
        nuevaCuenta.setSubcuenta(cuentaContable.substring(4));
        nuevaCuenta.setDescripcion(descr);
        // The creation date is the time this importer object was created, not the moment of the
        // call.
        nuevaCuenta.setFechaAlta(cal.getTime());
        CuentasA3 grabaCuenta = new CuentasA3(codigoemp, ano);
        // Open, position on the account, write, close: ApuntesA3 account writing follows this
        // order.
        grabaCuenta.abreA3();
        grabaCuenta.posLeeA3(cuenta);
        grabaCuenta.GrabaCuenta(nuevaCuenta);
        grabaCuenta.cierraA3();
    }

    /**
     * Parses an amount written with comma decimals and dot thousands, so "1.234,5" gives 1234.5.
     * Blank input gives 0, and a parse failure is logged and also gives 0. The parsed number
     * passes through GetBigDecimal.gbd before conversion.
     */
    private Double dImp(String imp) {
        DecimalFormatSymbols simbolo=new DecimalFormatSymbols();
        simbolo.setDecimalSeparator(',');
        simbolo.setGroupingSeparator('.');
        DecimalFormat formateador=new DecimalFormat("###,###.##",simbolo);
        
        BigDecimal bd = new BigDecimal(0);
        if (imp.trim().length() > 0) {
            try {
                bd = GetBigDecimal.gbd(formateador.parse(imp.trim()));
            } catch (ParseException ex) {
                Logger.getLogger(EnlazaImportador.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return bd.doubleValue();
    }

    /**
     * Checks whether the text parses as a double. procesarHojaVirtual calls it one character at a
     * time, so "7" is numeric while "A", "-" or "." are not.
     */
    private boolean isNumeric(String cadena) {

        boolean resultado;

        try {
            Double.parseDouble(cadena);
            resultado = true;
        } catch (NumberFormatException excepcion) {
            resultado = false;
        }

        return resultado;
    }

    public String getCodigoEmpresa() {
        return codigoEmpresa;
    }

    public void setCodigoEmpresa(String codigoEmpresa) {
        this.codigoEmpresa = codigoEmpresa;
    }

    public int getActividad() {
        return actividad;
    }

    public void setActividad(int actividad) {
        this.actividad = actividad;
    }

    public int getEjercicio() {
        return ejercicio;
    }

    public void setEjercicio(int ejercicio) {
        this.ejercicio = ejercicio;
    }

    public String getTipoOpercion() {
        return tipoOpercion;
    }

    public void setTipoOpercion(String tipoOpercion) {
        this.tipoOpercion = tipoOpercion;
    }

    public String getNumeroFactura() {
        return numeroFactura;
    }

    public void setNumeroFactura(String numeroFactura) {
        this.numeroFactura = numeroFactura;
    }

    public String getRefInterna() {
        return refInterna;
    }

    public void setRefInterna(String refInterna) {
        this.refInterna = refInterna;
    }

    public Date getFechaFra() {
        return fechaFra;
    }

    public void setFechaFra(Date fechaFra) {
        this.fechaFra = fechaFra;
    }

    public String getCifFact() {
        return cifFact;
    }

    public void setCifFact(String cifFact) {
        this.cifFact = cifFact;
    }

    public String getNombreFact() {
        return nombreFact;
    }

    public void setNombreFact(String nombreFact) {
        this.nombreFact = nombreFact;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFechaApunte() {
        return fechaApunte;
    }

    public void setFechaApunte(Date fechaApunte) {
        this.fechaApunte = fechaApunte;
    }

    public Date getFechaNueva() {
        return fechaNueva;
    }

    public void setFechaNueva(Date fechaNueva) {
        this.fechaNueva = fechaNueva;
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getContra() {
        return contra;
    }

    public void setContra(String contra) {
        this.contra = contra;
    }

    public String getContra1() {
        return contra1;
    }

    public void setContra1(String contra1) {
        this.contra1 = contra1;
    }

    public String getContra2() {
        return contra2;
    }

    public void setContra2(String contra2) {
        this.contra2 = contra2;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDepartamento() {
        return departamento;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public Double getBaseIVA() {
        return baseIVA;
    }

    public void setBaseIVA(Double baseIVA) {
        this.baseIVA = baseIVA;
    }

    public Double getCuotaIVA() {
        return cuotaIVA;
    }

    public void setCuotaIVA(Double cuotaIVA) {
        this.cuotaIVA = cuotaIVA;
    }

    public Double getCuotaREC() {
        return cuotaREC;
    }

    public void setCuotaREC(Double cuotaREC) {
        this.cuotaREC = cuotaREC;
    }

    public Double getCuotaRET() {
        return cuotaRET;
    }

    public void setCuotaRET(Double cuotaRET) {
        this.cuotaRET = cuotaRET;
    }

    public Double getPorIVA() {
        return porIVA;
    }

    public void setPorIVA(Double porIVA) {
        this.porIVA = porIVA;
    }

    public Double getPorREC() {
        return porREC;
    }

    public void setPorREC(Double porREC) {
        this.porREC = porREC;
    }

    public Double getPorRET() {
        return porRET;
    }

    public void setPorRET(Double porRET) {
        this.porRET = porRET;
    }

    public int getDigitosPC() {
        return digitosPC;
    }

    public void setDigitosPC(int digitosPC) {
        this.digitosPC = digitosPC;
    }

    public int getVuelta() {
        return vuelta;
    }

    public void setVuelta(int vuelta) {
        this.vuelta = vuelta;
    }

    public int getEjercicioAnt() {
        return ejercicioAnt;
    }

    public void setEjercicioAnt(int ejercicioAnt) {
        this.ejercicioAnt = ejercicioAnt;
    }

    public String getFechafact() {
        return fechafact;
    }

    public void setFechafact(String fechafact) {
        this.fechafact = fechafact;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getTipoIMU() {
        return tipoIMU;
    }

    public void setTipoIMU(String tipoIMU) {
        this.tipoIMU = tipoIMU;
    }

    public String getOperacion() {
        return operacion;
    }

    public void setOperacion(String operacion) {
        this.operacion = operacion;
    }

    public String getTipoApunte() {
        return tipoApunte;
    }

    public void setTipoApunte(String tipoApunte) {
        this.tipoApunte = tipoApunte;
    }

    public String getOrigenApunte() {
        return origenApunte;
    }

    public void setOrigenApunte(String origenApunte) {
        this.origenApunte = origenApunte;
    }

    public int getNumOrden() {
        return numOrden;
    }

    public void setNumOrden(int numOrden) {
        this.numOrden = numOrden;
    }

    public String getTipoImporte() {
        return tipoImporte;
    }

    public void setTipoImporte(String tipoImporte) {
        this.tipoImporte = tipoImporte;
    }

    public Double getImporte() {
        return importe;
    }

    public void setImporte(Double importe) {
        this.importe = importe;
    }

    public String getVaAIVA() {
        return vaAIVA;
    }

    public void setVaAIVA(String vaAIVA) {
        this.vaAIVA = vaAIVA;
    }

    public int getqBase() {
        return qBase;
    }

    public void setqBase(int qBase) {
        this.qBase = qBase;
    }

    public String getNroFactura() {
        return nroFactura;
    }

    public void setNroFactura(String nroFactura) {
        this.nroFactura = nroFactura;
    }

    public String getFraAbono() {
        return fraAbono;
    }

    public void setFraAbono(String fraAbono) {
        this.fraAbono = fraAbono;
    }

    public String getImpreso() {
        return impreso;
    }

    public void setImpreso(String impreso) {
        this.impreso = impreso;
    }

    public int getOperacionIVA() {
        return operacionIVA;
    }

    public void setOperacionIVA(int operacionIVA) {
        this.operacionIVA = operacionIVA;
    }

    public String getProductoIVA() {
        return productoIVA;
    }

    public void setProductoIVA(String productoIVA) {
        this.productoIVA = productoIVA;
    }

    public String getRefBase() {
        return refBase;
    }

    public void setRefBase(String refBase) {
        this.refBase = refBase;
    }

    public String getPunteo() {
        return punteo;
    }

    public void setPunteo(String punteo) {
        this.punteo = punteo;
    }

    public String getProrrata() {
        return prorrata;
    }

    public void setProrrata(String prorrata) {
        this.prorrata = prorrata;
    }

    public String getVaIva() {
        return vaIva;
    }

    public void setVaIva(String vaIva) {
        this.vaIva = vaIva;
    }

    public String getReserva() {
        return reserva;
    }

    public void setReserva(String reserva) {
        this.reserva = reserva;
    }

    public String getFact() {
        return fact;
    }

    public void setFact(String fact) {
        this.fact = fact;
    }

    public int getDoble() {
        return doble;
    }

    public void setDoble(int doble) {
        this.doble = doble;
    }

    public boolean isConiva() {
        return coniva;
    }

    public void setConiva(boolean coniva) {
        this.coniva = coniva;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public int getOperIva() {
        return operIva;
    }

    public void setOperIva(int operIva) {
        this.operIva = operIva;
    }

    public int getColumnaAnalitica() {
        return columnaAnalitica;
    }

    public void setColumnaAnalitica(int columnaAnalitica) {
        this.columnaAnalitica = columnaAnalitica;
    }

    public String getNumeroFraSII() {
        return numeroFraSII;
    }

    public void setNumeroFraSII(String numeroFraSII) {
        this.numeroFraSII = numeroFraSII;
    }

    public String getDescripcionFraSII() {
        return descripcionFraSII;
    }

    public void setDescripcionFraSII(String descripcionFraSII) {
        this.descripcionFraSII = descripcionFraSII;
    }

    public Date getFraRecFecOriSII() {
        return fraRecFecOriSII;
    }

    public void setFraRecFecOriSII(Date fraRecFecOriSII) {
        this.fraRecFecOriSII = fraRecFecOriSII;
    }

    public String getFraRecFraOriSII() {
        return fraRecFraOriSII;
    }

    public void setFraRecFraOriSII(String fraRecFraOriSII) {
        this.fraRecFraOriSII = fraRecFraOriSII;
    }

    public String getFraImpDocDuaSII() {
        return fraImpDocDuaSII;
    }

    public void setFraImpDocDuaSII(String fraImpDocDuaSII) {
        this.fraImpDocDuaSII = fraImpDocDuaSII;
    }

    public String getFraImpCtaPrvSII() {
        return fraImpCtaPrvSII;
    }

    public void setFraImpCtaPrvSII(String fraImpCtaPrvSII) {
        this.fraImpCtaPrvSII = fraImpCtaPrvSII;
    }

    public String getFraNorTipoSII() {
        return fraNorTipoSII;
    }

    public void setFraNorTipoSII(String fraNorTipoSII) {
        this.fraNorTipoSII = fraNorTipoSII;
    }

    public String getFraNorClaveSII() {
        return fraNorClaveSII;
    }

    public void setFraNorClaveSII(String fraNorClaveSII) {
        this.fraNorClaveSII = fraNorClaveSII;
    }

    public String getNifRepSII() {
        return nifRepSII;
    }

    public void setNifRepSII(String nifRepSII) {
        this.nifRepSII = nifRepSII;
    }

    public String getMetMarSII() {
        return metMarSII;
    }

    public void setMetMarSII(String metMarSII) {
        this.metMarSII = metMarSII;
    }

    public String getMetImpSII() {
        return metImpSII;
    }

    public void setMetImpSII(String metImpSII) {
        this.metImpSII = metImpSII;
    }

    public String getTraMarSII() {
        return traMarSII;
    }

    public void setTraMarSII(String traMarSII) {
        this.traMarSII = traMarSII;
    }

    public String getTraImpSII() {
        return traImpSII;
    }

    public void setTraImpSII(String traImpSII) {
        this.traImpSII = traImpSII;
    }

    public String getDfiNifSII() {
        return dfiNifSII;
    }

    public void setDfiNifSII(String dfiNifSII) {
        this.dfiNifSII = dfiNifSII;
    }

    public String getDfiNomSII() {
        return dfiNomSII;
    }

    public void setDfiNomSII(String dfiNomSII) {
        this.dfiNomSII = dfiNomSII;
    }

    public String getAgrNinSII() {
        return agrNinSII;
    }

    public void setAgrNinSII(String agrNinSII) {
        this.agrNinSII = agrNinSII;
    }

    public String getAgrNfiSII() {
        return agrNfiSII;
    }

    public void setAgrNfiSII(String agrNfiSII) {
        this.agrNfiSII = agrNfiSII;
    }

    public String getAgrNdoSII() {
        return agrNdoSII;
    }

    public void setAgrNdoSII(String agrNdoSII) {
        this.agrNdoSII = agrNdoSII;
    }

    public String getEmitidaTercerosSII() {
        return emitidaTercerosSII;
    }

    public void setEmitidaTercerosSII(String emitidaTercerosSII) {
        this.emitidaTercerosSII = emitidaTercerosSII;
    }

    public String getVariosDestinatSII() {
        return variosDestinatSII;
    }

    public void setVariosDestinatSII(String variosDestinatSII) {
        this.variosDestinatSII = variosDestinatSII;
    }

    public String getCuponesDtosSII() {
        return cuponesDtosSII;
    }

    public void setCuponesDtosSII(String cuponesDtosSII) {
        this.cuponesDtosSII = cuponesDtosSII;
    }

    public Date getFecOpeSII() {
        return fecOpeSII;
    }

    public void setFecOpeSII(Date fecOpeSII) {
        this.fecOpeSII = fecOpeSII;
    }

    public Date getFechaRegistroSII() {
        return fechaRegistroSII;
    }

    public void setFechaRegistroSII(Date fechaRegistroSII) {
        this.fechaRegistroSII = fechaRegistroSII;
    }

    public String getAmodClaveSII() {
        return amodClaveSII;
    }

    public void setAmodClaveSII(String amodClaveSII) {
        this.amodClaveSII = amodClaveSII;
    }

    public String getAmodSClaveSII() {
        return amodSClaveSII;
    }

    public void setAmodSClaveSII(String amodSClaveSII) {
        this.amodSClaveSII = amodSClaveSII;
    }

    public String getAmodNaturaSII() {
        return amodNaturaSII;
    }

    public void setAmodNaturaSII(String amodNaturaSII) {
        this.amodNaturaSII = amodNaturaSII;
    }

    public String getCuentaTesSII() {
        return cuentaTesSII;
    }

    public void setCuentaTesSII(String cuentaTesSII) {
        this.cuentaTesSII = cuentaTesSII;
    }

    public String getReserva2SII() {
        return reserva2SII;
    }

    public void setReserva2SII(String reserva2SII) {
        this.reserva2SII = reserva2SII;
    }

    public Double getiDebe() {
        return iDebe;
    }

    public void setiDebe(Double iDebe) {
        this.iDebe = iDebe;
    }

    public Double getiHaber() {
        return iHaber;
    }

    public void setiHaber(Double iHaber) {
        this.iHaber = iHaber;
    }

    public ArrayList<GrabaAnalitica> getGa() {
        return ga;
    }

    public void setGa(ArrayList<GrabaAnalitica> ga) {
        this.ga = ga;
    }

    public ApuntesA3 getApunte() {
        return apunte;
    }

    public void setApunte(ApuntesA3 apunte) {
        this.apunte = apunte;
    }

    public SimpleDateFormat getFormatoFecha() {
        return formatoFecha;
    }

    public void setFormatoFecha(SimpleDateFormat formatoFecha) {
        this.formatoFecha = formatoFecha;
    }

    public SimpleDateFormat getFormato2() {
        return formato2;
    }

    public void setFormato2(SimpleDateFormat formato2) {
        this.formato2 = formato2;
    }

    public SimpleDateFormat getFormato() {
        return formato;
    }

    public void setFormato(SimpleDateFormat formato) {
        this.formato = formato;
    }

    public SimpleDateFormat getFormato3() {
        return formato3;
    }

    public void setFormato3(SimpleDateFormat formato3) {
        this.formato3 = formato3;
    }

    public int getMontaconcep() {
        return montaconcep;
    }

    public void setMontaconcep(int montaconcep) {
        this.montaconcep = montaconcep;
    }

    public String getClase() {
        return clase;
    }

    public void setClase(String clase) {
        this.clase = clase;
    }

    /**
     * Lets the caller check, after an invoice, whether any entry of that invoice or of payments
     * flushed during it failed to be written.
     */
    public boolean isConError() {
        return conError;
    }

    public void setConError(boolean conError) {
        this.conError = conError;
    }

    public String getwFraAbono() {
        return wFraAbono;
    }

    public void setwFraAbono(String wFraAbono) {
        this.wFraAbono = wFraAbono;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCif() {
        return cif;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Obtener propiedades de configuracion
     */
    public void leePropis() {
        File f = new File("enlaceCTAA3CON.properties");
        String pp = "";
        if (f.exists()) {
            pp = "enlaceCTAA3CON.properties";
            System.out.println("****** ENCONTRADO enlaceCTAA3CON.properties");
        } else {
            System.out.println("******* NO encontrado enlaceCTAA3CON.properties");
        }
        abreYcarga(pp);
    }

    /**
     * Loads the given properties file into propis and prepares the payment arrays. A load error is
     * only printed, and the arrays are still built from whatever propis holds.
     */
    public void abreYcarga(String fPropiedades) {
        InputStream is = null;
        try {
            is = new FileInputStream(fPropiedades);
            propis.load(is);
            is.close();
        } catch (IOException e) {
            System.out.println("errpropis apu " + fPropiedades + " " + e);
        }
        ramaa3 = propis.getProperty("cylalix.ramaA3");
        unidada3 = propis.getProperty("cylalix.unidadA3");
        cadenaPagcta = propis.getProperty("enlace.pagocta");
        cadenaPagemp = propis.getProperty("enlace.pagoemp");
        cadenaPagfor = propis.getProperty("enlace.pagofor");
        cadenaPagloc = propis.getProperty("enlace.pagoloc");
        cadenaPagexc = propis.getProperty("enlace.pagoexc");
        // Each list is split on ";". The position in each array ties account, company, document
        // prefix, exclusion flag and department together for one payment form.
        partesPagcta = cadenaPagcta.split(";");
        partesPagemp = cadenaPagemp.split(";");
        partesPagfor = cadenaPagfor.split(";");
        partesPagexc = cadenaPagexc.split(";");
        partesPaglocTmp = cadenaPagloc.split(";");
        // Departments are aligned to the number of accounts. Accounts "570;572;573" with
        // departments "A;B" give [A, B, null], and extra department entries are dropped.
        partesPagloc = new String[partesPagcta.length];
        for (int i = 0; i < partesPagcta.length; i++) {
            if (i < partesPaglocTmp.length) {
                partesPagloc[i] = partesPaglocTmp[i];
            }
        }
    }

    /**
     * poner a cero todas las variables tras cada fin de negocio
     */
    public void ponAcero() {
        listaapu.clear();
        apunt = new ApuntesVirtuales();
        signoCli = "";
        cuentaCli = "";
        imporCli = new Double(0);

        tipoOpercion = "";
        vuelta = 0;

        ejercicioAnt = 0;

        numeroFactura = "0";
        fechafact = "";
        cifFact = "";
        nombreFact = "";
        cliente = "";
        fecha = new Date();

        tipoIMU = " ";
        operacion = " ";
        fechaApunte = new Date();
        fechaNueva = new Date();
        tipoApunte = "A";
        origenApunte = "X";
        numOrden = 0;
        tipoImporte = " ";
        cuenta = "";
        contra = "";
        contra1 = "";
        contra2 = "";
        importe = new Double(0);
        descripcion = "";
        departamento = "";
        documento = "";
        vaAIVA = " ";
        qBase = 0;
        nroFactura = "0";
        fraAbono = " ";
        impreso = " ";
        operacionIVA = 0;
        productoIVA = " ";
        refBase = "";
        refInterna = " ";
        punteo = " ";
        prorrata = " ";
        vaIva = "";
        fechaFra = new Date();
        reserva = " ";
        fact = "";
        doble = 0;
        coniva = false;

        texto = "";
        operIva = 0;
        columnaAnalitica = 0;

        iDebe = new Double(0);
        iHaber = new Double(0);

        // A new list replaces the reference, so an ApuntesA3 built earlier keeps the old one.
        ga = new ArrayList<>();

        montaconcep = 0;
        clase = "";
        // Clearing the error flag here limits it to the current invoice.
        conError = false;
        wFraAbono = "";

        //SII
        numeroFraSII = " ";
        descripcionFraSII = " ";
        fraRecFecOriSII = new Date();
        fraRecFraOriSII = " ";
        fraImpDocDuaSII = " ";
        fraImpCtaPrvSII = " ";
        fraNorTipoSII = " ";
        fraNorClaveSII = " ";
        nifRepSII = " ";
        metMarSII = " ";
        metImpSII = " ";
        traMarSII = " ";
        traImpSII = " ";
        dfiNifSII = " ";
        dfiNomSII = " ";
        agrNinSII = " ";
        agrNfiSII = " ";
        agrNdoSII = " ";
        emitidaTercerosSII = " ";
        variosDestinatSII = " ";
        cuponesDtosSII = " ";
        fecOpeSII = new Date();
        fechaRegistroSII = new Date();
        amodClaveSII = " ";
        amodSClaveSII = " ";
        amodNaturaSII = " ";
        cuentaTesSII = " ";
        reserva2SII = " ";

        baseIVA = new Double(0);
        cuotaIVA = new Double(0);
        cuotaREC = new Double(0);
        cuotaRET = new Double(0);
        porIVA = new Double(0);
        porREC = new Double(0);
        porRET = new Double(0);
        base1 = new Double(0);
        base2 = new Double(0);
        base3 = new Double(0);

        cif = "";
        nombre = "";

        analitica = "";
    }

    /**
     * grabar cvs con los acumulados de las cuentas y signos involucrados
     *
     */
    public void grabacsv() {
        Iterator it = cuentasImportes.keySet().iterator();
        try {
            File fic2 = new File("ci" + formatoFecha.format(efd.getFechaApunte()) + ".csv");
            BufferedWriter buf2 = new BufferedWriter(new FileWriter(fic2, true));
            while (it.hasNext()) {
                String key = (String) it.next();
                String signo = key.substring((key.length() - 2), (key.length() - 1));
                Double acumD = new Double(0);
                Double acumH = new Double(0);
                if (signo.equals("D")) {
                    acumD = cuentasImportes.get(key);
                } else {
                    acumH = cuentasImportes.get(key);
                }
                buf2.write(key + String.format("%8.2f", acumD) + "|" + String.format("%8.2f", acumH) + "\r\n");
            }
            buf2.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlazaImportador.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Plain holder for an account, a side, an amount and a type tag, with accessors only.
     */
    public class Imp {

        String cta = "";
        String sig = "";
        Double impor = new Double(0);
        String tip = "";

        public String getCta() {
            return cta;
        }

        public void setCta(String cta) {
            this.cta = cta;
        }

        public String getSig() {
            return sig;
        }

        public void setSig(String sig) {
            this.sig = sig;
        }

        public Double getImpor() {
            return impor;
        }

        public void setImpor(Double impor) {
            this.impor = impor;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

    }

    /**
     * One accumulated payment line of tablaPagos. It holds the account, the side on which tPagos
     * writes it, the summed non-negative amount, the description text, the department and the date
     * used as document number.
     */
    public class Pagos {

        String cuenta = "";
        String signo = "";
        Double importe = new Double(0);
        String texto = "";
        String dpto = "";
        Date fdocu = new Date();

        public String getCuenta() {
            return cuenta;
        }

        public void setCuenta(String cuenta) {
            this.cuenta = cuenta;
        }

        public String getSigno() {
            return signo;
        }

        public void setSigno(String signo) {
            this.signo = signo;
        }

        public Double getImporte() {
            return importe;
        }

        public void setImporte(Double importe) {
            this.importe = importe;
        }

        public String getTexto() {
            return texto;
        }

        public void setTexto(String texto) {
            this.texto = texto;
        }

        public String getDpto() {
            return dpto;
        }

        public void setDpto(String dpto) {
            this.dpto = dpto;
        }

        public Date getFdocu() {
            return fdocu;
        }

        public void setFdocu(Date fdocu) {
            this.fdocu = fdocu;
        }

    }

}
