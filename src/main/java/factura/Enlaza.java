/*
 * Builds invoice headers with their lines in code and passes one of them to EnlazaFra.acurrar,
 * printing whether it was processed. Four headers are filled in turn through one variable, each
 * new EnlazaFraCabecera replacing the last, so only the fourth, after its company, account and
 * fiscal year are overwritten, reaches acurrar. Dates come from a Calendar whose year, month and
 * day are set while the time of day stays at the current clock, and each Date is read with getTime
 * before the Calendar is moved again. In every header the line nets add up to the header total.
 */
package factura;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Enlaza {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

        String cta = "430200080";
        // Left-justifies the account in a 12-character field and turns the padding spaces into
        // zeros, so "430200080" (9 characters) becomes "430200080000"; any space inside the value
        // would also become a zero.
        cta = String.format("%1$-12s", cta).replace(" ", "0");

        String empresa = "00454";
        // The same value is given to setDigitosPC on every header built below.
        int dc = 9;

        EnlazaFra ef = new EnlazaFra();
        EnlazaFraCabecera efd = new EnlazaFraCabecera();
        // Reused for every line: each add stores the object just created, so pointing efl at the
        // next new line leaves the lines already added untouched.
        EnlazaFraLineas efl;

        Calendar calendario = GregorianCalendar.getInstance();
        // Calendar months count from zero, so 9 is October: this gives 7 October 2019, with the
        // hour, minutes, seconds and milliseconds of the moment getInstance ran.
        calendario.set(Calendar.YEAR, 2019);
        calendario.set(Calendar.MONTH, 9);
        calendario.set(Calendar.DAY_OF_MONTH, 7);

        // getTime returns a new Date, so moving the Calendar afterwards does not alter the date
        // already stored; fecha and fechaApunte share this one Date object.
        Date fecha = calendario.getTime();
        efd.setFecha(fecha);
        efd.setFechaApunte(fecha);

        Date fechaf = null;
        if (fechaf == null) {
            fechaf = fecha;
            System.out.println(fechaf);
        }

        // Moves the same Calendar to 1 October 2019 for the invoice date, keeping the time of day;
        // it has to come after the getTime above, which already captured 7 October.
        calendario.set(Calendar.YEAR, 2019);
        calendario.set(Calendar.MONTH, 9);
        calendario.set(Calendar.DAY_OF_MONTH, 1);
        fecha = calendario.getTime();

        efd.setCodigoEmpresa(empresa);
        efd.setActividad(1);
        efd.setEjercicio(2019);
        efd.setFechaFra(fecha);
        efd.setEjercicio(2019);
        efd.setTipoOpercion("EMITIDA");
        efd.setNumeroFactura("2019/11111");
        efd.setRefInterna("fra11111");
        efd.setCifFact("1");
        efd.setCuenta("43000000");
        efd.setNombreFact("pruebapurebapprueba");
        efd.setDescripcion("pruebappruebapuraba");
        efd.setOperacionIVA(1);  // operacion con o sin iva
        // Sum of the four line nets below: -185.13 + 370.26 - 185.13 - 370.26 = -370.26.
        efd.setTotalFra(-370.26);
        efd.setDetalle(false);
        efd.setDigitosPC(dc);

        // Each line's net is gross plus VAT at ptjeIva percent: -168.30 plus 10% (-16.83) gives
        // -185.13.
        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 1");
        efl.setCuenta("70000000");
        efl.setBruto(-168.30);
        efl.setImpIva(-16.83);
        efl.setPtjeIva(10.00);
        efl.setNeto(-185.13);
        // getlEfl returns the header's own list, so add appends the line straight into this
        // header.
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 2");
        efl.setCuenta("70000000");
        efl.setBruto(+336.60);
        efl.setImpIva(+33.66);
        efl.setPtjeIva(10.00);
        efl.setNeto(+370.26);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 3");
        efl.setCuenta("70000000");
        efl.setBruto(-168.30);
        efl.setImpIva(-16.83);
        efl.setPtjeIva(10.00);
        efl.setNeto(-185.13);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 4");
        efl.setCuenta("70000000");
        efl.setBruto(-336.60);
        efl.setImpIva(-33.66);
        efl.setPtjeIva(10.00);
        efl.setNeto(-370.26);
        efd.getlEfl().add(efl);

        // Starts a fresh header with the class defaults; the header filled above, with its four
        // lines, is no longer referenced here and never reaches acurrar. Fields not set below,
        // such as contra, documento and the baseIVA, cuotaIVA and porIVA groups, keep the defaults
        // declared in EnlazaFraCabecera.
        efd = new EnlazaFraCabecera();

        // A new Calendar is taken, so its time of day is read from the clock again.
        calendario = GregorianCalendar.getInstance();
        calendario.set(Calendar.YEAR, 2019);
        calendario.set(Calendar.MONTH, 9);
        calendario.set(Calendar.DAY_OF_MONTH, 7);
        fecha = calendario.getTime();
        efd.setFecha(fecha);
        efd.setFechaApunte(fecha);

        calendario.set(Calendar.YEAR, 2019);
        calendario.set(Calendar.MONTH, 9);
        calendario.set(Calendar.DAY_OF_MONTH, 1);
        fecha = calendario.getTime();
        efd.setCodigoEmpresa(empresa);
        efd.setActividad(1);
        efd.setEjercicio(2019);
        efd.setFechaFra(fecha);
        efd.setEjercicio(2019);
        efd.setTipoOpercion("EMITIDA");
        efd.setNumeroFactura("2019/345678");
        efd.setRefInterna("fra345678");
        efd.setCifFact("1");
        efd.setCuenta("43000000");
        efd.setNombreFact("NOMBRE FACTURA");
        efd.setDescripcion("prueba fact");
        efd.setOperacionIVA(1);
        // Matches the single line below: -716.36 plus 10% VAT (-71.64) gives -788.00.
        efd.setTotalFra(-788.00);
        efd.setDetalle(false);
        efd.setDigitosPC(dc);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 1");
        efl.setCuenta("700000000");
        efl.setBruto(-716.36);
        efl.setImpIva(-71.64);
        efl.setPtjeIva(10.00);
        efl.setNeto(-788.00);
        efd.getlEfl().add(efl);

        // Another fresh header; the one above and its single line are dropped the same way.
        efd = new EnlazaFraCabecera();

        calendario = GregorianCalendar.getInstance();
        calendario.set(Calendar.YEAR, 2019);
        // Month 10 is November, so both dates of this header are 6 November 2019.
        calendario.set(Calendar.MONTH, 10);
        calendario.set(Calendar.DAY_OF_MONTH, 6);
        fecha = calendario.getTime();
        efd.setFecha(fecha);
        efd.setFechaApunte(fecha);

        calendario.set(Calendar.YEAR, 2019);
        calendario.set(Calendar.MONTH, 10);
        calendario.set(Calendar.DAY_OF_MONTH, 6);

        fecha = calendario.getTime();
        efd.setCodigoEmpresa(empresa);
        efd.setActividad(1);
        efd.setEjercicio(2019);
        efd.setFechaFra(fecha);
        efd.setEjercicio(2019);
        efd.setTipoOpercion("EMITIDA");
        efd.setNumeroFactura("2019/34567");
        efd.setRefInterna("fra34567");
        efd.setCifFact("");
        efd.setCuenta("43000000");
        efd.setNombreFact("NOMBRE FACTURA");
        efd.setDescripcion("prueba fact");
        efd.setOperacionIVA(1);
        // Zero total: four lines of 197.00 (179.09 + 17.91) sum to 788.00, and the -788.00 line
        // added last cancels them.
        efd.setTotalFra(new Double(0));
        efd.setDetalle(false);
        efd.setDigitosPC(dc);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 2");
        efl.setCuenta("700000000");
        efl.setBruto(179.09);
        efl.setImpIva(17.91);
        efl.setPtjeIva(10.00);
        efl.setNeto(197.00);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 3");
        efl.setCuenta("700000000");
        efl.setBruto(179.09);
        efl.setImpIva(17.91);
        efl.setPtjeIva(10.00);
        efl.setNeto(197.00);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 4");
        efl.setCuenta("700000000");
        efl.setBruto(179.09);
        efl.setImpIva(17.91);
        efl.setPtjeIva(10.00);
        efl.setNeto(197.00);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 5");
        efl.setCuenta("700000000");
        efl.setBruto(179.09);
        efl.setImpIva(17.91);
        efl.setPtjeIva(10.00);
        efl.setNeto(197.00);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 1");
        efl.setCuenta("700000000");
        efl.setBruto(-716.36);
        efl.setImpIva(-71.64);
        efl.setPtjeIva(10.00);
        efl.setNeto(-788.00);
        efd.getlEfl().add(efl);

        // The fourth and last header built; this is the object acurrar receives.
        efd = new EnlazaFraCabecera();

        calendario = GregorianCalendar.getInstance();
        calendario.set(Calendar.YEAR, 2019);
        calendario.set(Calendar.MONTH, 10);
        calendario.set(Calendar.DAY_OF_MONTH, 21);
        fecha = calendario.getTime();
        efd.setFecha(fecha);
        efd.setFechaApunte(fecha);

        calendario.set(Calendar.YEAR, 2019);
        // Month 12 is past December (11); the Calendar is lenient by default and rolls it over, so
        // the invoice date becomes 21 January 2020 while the entry date set above stays 21
        // November 2019.
        calendario.set(Calendar.MONTH, 12);
        calendario.set(Calendar.DAY_OF_MONTH, 21);

        fecha = calendario.getTime();
        efd.setCodigoEmpresa(empresa);
        efd.setActividad(1);
        efd.setEjercicio(2019);
        efd.setFechaFra(fecha);
        efd.setEjercicio(2019);
        efd.setTipoOpercion("EMITIDA");
        efd.setNumeroFactura("34567");
        efd.setRefInterna("fra34567");
        efd.setCifFact("1");
        efd.setCuenta("43000000");
        efd.setNombreFact("NOMBRE FACTURA");
        efd.setDescripcion("prueba fact");
        efd.setOperacionIVA(1);
        // Sum of the line nets: 61.78 + 3 × 51.64 + 61.78 = 278.48, plus 8 × 0.99 = 7.92, minus
        // the final -278.48 line, leaves 7.92.
        efd.setTotalFra(7.92);
        efd.setDetalle(false);
        efd.setDigitosPC(dc);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 1");
        efl.setCuenta("70500004");
        efl.setBruto(56.16);
        efl.setImpIva(5.62);
        efl.setPtjeIva(10.00);
        efl.setNeto(61.78);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 2");
        efl.setCuenta("70500004");
        efl.setBruto(46.95);
        efl.setImpIva(4.69);
        efl.setPtjeIva(10.00);
        efl.setNeto(51.64);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 3");
        efl.setCuenta("70500004");
        efl.setBruto(46.95);
        efl.setImpIva(4.69);
        efl.setPtjeIva(10.00);
        efl.setNeto(51.64);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 4");
        efl.setCuenta("70500004");
        efl.setBruto(46.95);
        efl.setImpIva(4.69);
        efl.setPtjeIva(10.00);
        efl.setNeto(51.64);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 5");
        efl.setCuenta("70500004");
        efl.setBruto(56.16);
        efl.setImpIva(5.62);
        efl.setPtjeIva(10.00);
        efl.setNeto(61.78);
        efd.getlEfl().add(efl);

        // From here eight identical lines of 0.90 gross and 0.09 VAT, each netting 0.99, make up
        // the whole invoice total once the final line cancels LINEA 1 to LINEA 5.
        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 6");
        efl.setCuenta("70500004");
        efl.setBruto(0.90);
        efl.setImpIva(0.09);
        efl.setPtjeIva(10.00);
        efl.setNeto(0.99);
        efd.getlEfl().add(efl);
        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 7");
        efl.setCuenta("70500004");
        efl.setBruto(0.90);
        efl.setImpIva(0.09);
        efl.setPtjeIva(10.00);
        efl.setNeto(0.99);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 8");
        efl.setCuenta("70500004");
        efl.setBruto(0.90);
        efl.setImpIva(0.09);
        efl.setPtjeIva(10.00);
        efl.setNeto(0.99);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 9");
        efl.setCuenta("70500004");
        efl.setBruto(0.90);
        efl.setImpIva(0.09);
        efl.setPtjeIva(10.00);
        efl.setNeto(0.99);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 10");
        efl.setCuenta("70500004");
        efl.setBruto(0.90);
        efl.setImpIva(0.09);
        efl.setPtjeIva(10.00);
        efl.setNeto(0.99);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 11");
        efl.setCuenta("70500004");
        efl.setBruto(0.90);
        efl.setImpIva(0.09);
        efl.setPtjeIva(10.00);
        efl.setNeto(0.99);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 12");
        efl.setCuenta("70500004");
        efl.setBruto(0.90);
        efl.setImpIva(0.09);
        efl.setPtjeIva(10.00);
        efl.setNeto(0.99);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA 13");
        efl.setCuenta("70500004");
        efl.setBruto(0.90);
        efl.setImpIva(0.09);
        efl.setPtjeIva(10.00);
        efl.setNeto(0.99);
        efd.getlEfl().add(efl);

        efl = new EnlazaFraLineas();
        efl.setAnalitica("");
        efl.setConcepto("LINEA ultima");
        efl.setCuenta("70500004");
        // Gross -253.16 plus 10% VAT (-25.32) nets -278.48, the exact negative of the nets of
        // LINEA 1 to LINEA 5.
        efl.setBruto(-253.16);
        efl.setImpIva(-25.32);
        efl.setPtjeIva(10.00);
        efl.setNeto(-278.48);
        efd.getlEfl().add(efl);

        // ojo con numero de de cuenta (12, completar con ceros)
        efd.setCodigoEmpresa("00454");
        // Overwrites the account set on this header above; the company code just before it is set
        // again to the same value as empresa.
        efd.setCuenta("430000080");
        // Fiscal year changes from 2019 to 2020, the same year as the invoice date after the month
        // rollover.
        efd.setEjercicio(2020);
        // acurrar returns true when the import returns normally and false when it throws an
        // SQLException, which it logs before returning.
        if (ef.acurrar(efd)) {
            System.out.println("procesado");
        } else {
            System.out.println("NOprocesado");
        }

        /**
         * fin prueba alta facturas
         */
        System.exit(0);

    }

}
