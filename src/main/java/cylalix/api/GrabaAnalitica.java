/*
 * Holds one analytic-distribution record for an accounting entry and renders it as fixed-width
 * text for the A3 analytic extension. Callers fill the fields through the setters and then call
 * pasaAnalitica, which joins the date, zero-filled references, formatted amounts and padded texts
 * in a fixed order. pasaAnaliticaCta instead builds an account lookup request in which every
 * amount is zero. Both share the format helpers: padRight right-aligns without cutting, padLeft
 * left-aligns and cuts, and the valorFormateado methods print numbers with two decimals before
 * right-aligning them.
 */
package cylalix.api;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GrabaAnalitica {
	private Date fechaApunte;
	private String referenciaApunte; // num orden
	private String referenciaBase; // num orden
	private Double importe;
	private Double porcentaje;
	private String departamento;
	private String reserva;

	/**
	 * Defaults keep every field non-null, so pasaAnalitica can render an untouched record: the
	 * date is the moment of construction, the texts are empty and both numbers are zero.
	 */
	public GrabaAnalitica() {
		fechaApunte = new Date();
		referenciaApunte = "";
		referenciaBase = "";
		importe = new Double(0);
		porcentaje = new Double(0);
		departamento = "";
		reserva = "";
	}
	
	/**
	 * Builds the account lookup request: the account c, three spaces, then a long alternating run
	 * of 40-space blanks and zero amounts, ending with an amount. Each zero goes through
	 * valorFormateado6, so it prints as '.00' right-aligned to six characters. The account itself
	 * is not padded, so its length shifts everything after it.
	 */
	public String pasaAnaliticaCta(String c){
		String linea = c+"   "+this.padLeft(" ",40) +this.valorFormateado6(new Double(0))+this.padLeft(" ",40) 
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40) 
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40) 
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40) 
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40) 
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40) 
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40) 
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0))+this.padLeft(" ",40)
				+this.valorFormateado6(new Double(0));
		return linea;
	}

	/*
	 * DATFCO(8) Fecha Entera Fecha del asiento NUMEC(4) Entero Num. orden
	 * Asiento de refe NUMEC(3) Entero Num. orden Apunte de referen NUMMO(15)
	 * Decimal Importe (En euros) EALFA(5) Decimal Porcentaje (Default 100) G.
	 * Dpto(Cod.Dpto+Cod.Rama) EALFA(60) Reserva par NUEVA VERSION DE A3, NO HAY
	 * QUE MANDAR MOV ni DENOMINACION
	 */

	public String pasaAnalitica() {
		// When every value fits its width, the record is 8 date + 4 + 3 references + 15 amount + 5
		// percentage + 10 department + 50 reserve = 95 characters. The references are
		// right-aligned and every space, not only the leading ones, becomes '0', so '7' becomes
		// '0007'. A longer reference is kept whole and pushes the later fields to the right.
		String linea = fechaString(this.getFechaApunte())
				+ padRight(this.getReferenciaApunte(), 4).replace(
						" ", "0");
		linea = linea
				+ padRight(this.getReferenciaBase(), 3).replace(
						" ", "0");
		linea = linea + valorFormateado15(this.getImporte());
		linea = linea + valorFormateado5(this.getPorcentaje());
		// Department and reserve are left-aligned and cut to 10 and 50 characters, filling 60
		// between them; a null value prints as the text 'null'.
		linea = linea + padLeft(this.getDepartamento(), 10);
		linea = linea + padLeft(this.getReserva(), 50);
		return linea;
	}

	/**
	 * Right-aligns s in a field of n by padding spaces on the left, so padRight('12', 4) gives '
	 * 12'. Text longer than n comes back whole, not cut.
	 */
	public String padRight(String s, int n) {
		return String.format("%1$" + n + "s", s);
	}

	/**
	 * Left-aligns s in n characters by padding spaces on the right, then cuts to exactly n. The
	 * format result is never shorter than n, so substring cannot fail. Example:
	 * padLeft('ABCDEFGHIJKL', 10) gives 'ABCDEFGHIJ'.
	 */
	public String padLeft(String s, int n) {
		return String.format("%1$-" + n + "s", s).substring(0, n);
	}

	/**
	 * Renders the date as eight digits, year then month then day. If formatting throws, as it does
	 * for a null date, '00000000' keeps the field eight characters wide.
	 */
	public String fechaString(Date fechaUtil) {
		try {
			DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			String entexto = formatter.format(fechaUtil);
			return entexto;

		} catch (Exception ex) {
			return "00000000";
		}

	}

	/**
	 * Always prints two decimals, with no grouping and no forced integer digit; the decimal
	 * separator comes from the JVM default locale. Example: 1234.5 gives '1234.50', right-aligned
	 * to 15. Rounding uses DecimalFormat's default half-even mode.
	 */
	public String valorFormateado15(Double impor) {
		DecimalFormat formato = new DecimalFormat("############.00");

		String valorFormateado;
		valorFormateado = formato.format(impor);
		return this.padRight(valorFormateado, 15);
	}

	/**
	 * The pattern does not cap integer digits, so 100 becomes '100.00' before the cut. From 1000
	 * upward more is lost: 1000 gives '1000.00', which is cut to '1000.'.
	 */
	public String valorFormateado5(Double impor) {
		DecimalFormat formato = new DecimalFormat("##.00");

		String valorFormateado;
		valorFormateado = formato.format(impor);
		return this.padRight(valorFormateado, 5).substring(0, 5); // 100.00 cabe como 100.0
	}
	/**
	 * Used only for the zero amounts of pasaAnaliticaCta. Because the pattern requires no integer
	 * digit, 0 formats as '.00', which is then right-aligned to six characters.
	 */
	public String valorFormateado6(Double impor) {
		DecimalFormat formato = new DecimalFormat("###.00");

		String valorFormateado;
		valorFormateado = formato.format(impor);
		return this.padRight(valorFormateado, 6);
	}

	public Date getFechaApunte() {
		return fechaApunte;
	}

	/**
	 * @param fechaApunte
	 *            the fechaApunte to set
	 */
	public void setFechaApunte(Date fechaApunte) {
		this.fechaApunte = fechaApunte;
	}

	/**
	 * @return the referenciaApunte
	 */
	public String getReferenciaApunte() {
		return referenciaApunte;
	}

	/**
	 * @param referenciaApunte
	 *            the referenciaApunte to set
	 */
	public void setReferenciaApunte(String referenciaApunte) {
		this.referenciaApunte = referenciaApunte;
	}

	/**
	 * @return the referenciaBase
	 */
	public String getReferenciaBase() {
		return referenciaBase;
	}

	/**
	 * @param referenciaBase
	 *            the referenciaBase to set
	 */
	public void setReferenciaBase(String referenciaBase) {
		this.referenciaBase = referenciaBase;
	}

	/**
	 * @return the importe
	 */
	public Double getImporte() {
		return importe;
	}

	/**
	 * @param importe
	 *            the importe to set
	 */
	public void setImporte(Double importe) {
		this.importe = importe;
	}

	/**
	 * @return the porcentaje
	 */
	public Double getPorcentaje() {
		return porcentaje;
	}

	/**
	 * @param porcentaje
	 *            the porcentaje to set
	 */
	public void setPorcentaje(Double porcentaje) {
		this.porcentaje = porcentaje;
	}

	/**
	 * @return the departamento
	 */
	public String getDepartamento() {
		return departamento;
	}

	/**
	 * @param departamento
	 *            the departamento to set
	 */
	public void setDepartamento(String departamento) {
		this.departamento = departamento;
	}

	/**
	 * @return the reserva
	 */
	public String getReserva() {
		return reserva;
	}

	/**
	 * @param reserva
	 *            the reserva to set
	 */
	public void setReserva(String reserva) {
		this.reserva = reserva;
	}

}
