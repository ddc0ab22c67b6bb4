/*
 * Collects the values of one accounting entry through setters and turns them into a single
 * fixed-width text record in pasaApunte, optionally followed by the SII fields. Every field has a
 * default (empty strings, zero numbers, and the creation moment for dates), so a field never set
 * still takes its full place in the record. Padding, date formatting and amount formatting are all
 * delegated to the GrabaAnalitica held in f. Set the values first, then call pasaApunte, which
 * reads the fields but assigns none of them.
 */
package cylalix.api;

import java.util.Date;

public class GrabaApunte {
	/**
	 * Strings start empty and Doubles start at zero, so an unset field reaches the f calls as ""
	 * or 0 rather than as null.
	 */
	private String cuenta = "";
	private String descripcion = "";
	private String departamento = "";
	private String documento = "";
	/**
	 * Each Date defaults to the moment this object was created, so pasaApunte formats that moment
	 * for any date left unset.
	 */
	private Date fechaApunte = new Date();
	private Date fechaFra = new Date();
	private Date fechaNueva = new Date();
	private String fraAbono = "";
	private String nroFactura = "";
	/**
	 * Zero until set. Because pasaApunte fills the padding of its four places with '0', the
	 * default 0 is written entirely as zeros.
	 */
	private int numOrden = 0;
	private String operacion = "";
	/**
	 * Kept as an int and turned into text by String.valueOf only while the record is built.
	 */
	private int operacionIVA = 0;
	private String origenApunte = "";
	private String productoIVA = "";
	private String prorrata = "";
	private String punteo = "";
	private String refBase = "";
	private String refInterna = "";
	private String reserva = "";
	private String tipoApunte = "";
	private String tipoIMU = "";
	private String tipoImporte = "";
	private String vaAIVA = "";
	private String impreso = "";
	private Double cuotaIVA = new Double(0);
	private Double cuotaREC = new Double(0);
	private Double cuotaRET = new Double(0);
	private Double porIVA = new Double(0);
	private Double porREC = new Double(0);
	private Double porRET = new Double(0);
	private Double importe = new Double(0);
	private Double baseIVA = new Double(0);
	private String desgloseAnalitica = "";
	/**
	 * The fields from here through reserva2SII are written only when pasaApunte is called with sii
	 * set to true, in the order of its second concatenation.
	 */
	private String numeroFraSII = "";
	private String descripcionFraSII = "";
	private Date fraRecFecOriSII = new Date();
	private String fraRecFraOriSII = "";
	private String fraImpDocDuaSII = "";
	private String fraImpCtaPrvSII = "";
	private String fraNorTipoSII = "";
	private String fraNorClaveSII = "";
	private String nifRepSII = "";
	private String metMarSII = "";
	private String metImpSII = "";
	private String traMarSII = "";
	private String traImpSII = "";
	private String dfiNifSII = "";
	private String dfiNomSII = "";
	private String agrNinSII = "";
	private String agrNfiSII = "";
	private String agrNdoSII = "";
	private String emitidaTercerosSII = "";
	private String variosDestinatSII = "";
	private String cuponesDtosSII = "";
	private Date fecOpeSII = new Date();
	private Date fechaRegistroSII = new Date();
	private String amodClaveSII = "";
	private String amodSClaveSII = "";
	private String amodNaturaSII = "";
	private String cuentaTesSII = "";
	private String reserva2SII = "";
	private GrabaAnalitica f = new GrabaAnalitica(); // fechas, rellenos e importes como en la analitica

	/*
	 * A3GAPApunte: DATFCO(8) Fecha del apunte, CUENTA(12) Cuenta completada con
	 * ceros, NUMEC(4) Num. orden del asiento (lo pone a3ECO), TIPO(1) I, M o U,
	 * OPERACION(1), TIPOAPUNTE(1) E, R o A, ORIGEN(1), DH(1) Debe o Haber,
	 * NUMMO(15) Importe, DESCRIPCION(30), DOCUMENTO(10), DPTO(10), FECHAFRA(8),
	 * NUMFRA(10), FRAABONO(1), VAAIVA(1), BASEIVA(15), PORIVA(5), CUOTAIVA(15),
	 * PORREC(5), CUOTAREC(15), OPERIVA(2), PRODUCTOIVA(1), NUMEC(3) Num. orden
	 * del apunte en el asiento (lo pone a3ECO), PORRET(5), CUOTARET(15),
	 * IMPRESO(4), REFINTERNA(10), PUNTEO(1), PRORRATA(1), FECHANUEVA(8),
	 * ANALITICA(1) S o N, RESERVA(10)
	 * A3GAPApunteSII: el mismo registro seguido de NUMFRA(40), DESCFRA(40),
	 * FECHAFRAORIG(8), FRAORIG(40), DUA(40), CTAPROVEEDOR(12), TIPOFRA(2),
	 * CLAVE(2), NIFREPRES(15), METALICOMARCA(1), METALICOIMP(15),
	 * TRANSMARCA(1), TRANSIMP(15), NIFDESTINAT(15), NOMDESTINAT(40),
	 * AGRNIN(15), AGRNFI(15), AGRNDO(15), EMITIDATERCEROS(1),
	 * VARIOSDESTINAT(1), CUPONES(1), FECHAOPERACION(8), FECHAREGISTRO(8),
	 * AMODCLAVE(2), AMODSCLAVE(2), AMODNATURA(1), CUENTATES(12), RESERVA(20)
	 */

	public String pasaApunte(String parametros, boolean sii) {
		// Builds the base record by joining its pieces in a fixed order. A piece's position
		// depends on every piece before it, so inserting, removing or resizing one piece shifts
		// all the later ones. Only cuenta is trimmed, and trim throws a NullPointerException if
		// setCuenta received null. After f.padLeft(..., 12), replace turns every space into '0',
		// including any space inside the account itself. For example, the trimmed "4300001" has 7
		// characters, so the 5 spaces added to reach 12 become five zeros. numOrden (4 places) and
		// operacionIVA (2 places) get the same zero fill.
		parametros = f.fechaString(fechaApunte)
				+ f.padLeft(cuenta.trim(), 12).replace(" ", "0")
				+ f.padRight(String.valueOf(numOrden), 4).replace(" ", "0")
				+ f.padLeft(tipoIMU, 1) + f.padLeft(operacion, 1)
				+ f.padLeft(tipoApunte, 1) + f.padLeft(origenApunte, 1)
				+ f.padLeft(tipoImporte, 1) + f.valorFormateado15(importe)
				+ f.padLeft(descripcion, 30) + f.padLeft(documento, 10)
				+ f.padLeft(departamento, 10) + f.fechaString(fechaFra)
				+ f.padLeft(nroFactura, 10) + f.padLeft(fraAbono, 1)
				+ f.padLeft(vaAIVA, 1) + f.valorFormateado15(baseIVA)
				+ f.valorFormateado5(porIVA) + f.valorFormateado15(cuotaIVA)
				+ f.valorFormateado5(porREC) + f.valorFormateado15(cuotaREC)
				+ f.padRight(String.valueOf(operacionIVA), 2).replace(" ", "0")
				+ f.padLeft(productoIVA, 1) + f.padLeft(refBase, 3)
				+ f.valorFormateado5(porRET) + f.valorFormateado15(cuotaRET)
				+ f.padLeft(impreso, 4) + f.padLeft(refInterna, 10)
				+ f.padLeft(punteo, 1) + f.padLeft(prorrata, 1)
				+ f.fechaString(fechaNueva) + f.padLeft(desgloseAnalitica, 1)
				+ f.padLeft(reserva, 10);
		// The SII part is only appended. The base part above is built the same way either way, so
		// a record with sii true starts with exactly the characters of the record with sii false.
		if (sii) {
			// The SII pieces follow in a fixed order, from numeroFraSII to reserva2SII. No replace
			// is applied here, so padding spaces stay spaces. Even metImpSII and traImpSII, which
			// hold amounts, go through padLeft as text, unlike the base amounts, which go through
			// valorFormateado15.
			parametros = parametros + f.padLeft(numeroFraSII, 40)
					+ f.padLeft(descripcionFraSII, 40) + f.fechaString(fraRecFecOriSII)
					+ f.padLeft(fraRecFraOriSII, 40) + f.padLeft(fraImpDocDuaSII, 40)
					+ f.padLeft(fraImpCtaPrvSII, 12) + f.padLeft(fraNorTipoSII, 2)
					+ f.padLeft(fraNorClaveSII, 2) + f.padLeft(nifRepSII, 15)
					+ f.padLeft(metMarSII, 1) + f.padLeft(metImpSII, 15)
					+ f.padLeft(traMarSII, 1) + f.padLeft(traImpSII, 15)
					+ f.padLeft(dfiNifSII, 15) + f.padLeft(dfiNomSII, 40)
					+ f.padLeft(agrNinSII, 15) + f.padLeft(agrNfiSII, 15)
					+ f.padLeft(agrNdoSII, 15) + f.padLeft(emitidaTercerosSII, 1)
					+ f.padLeft(variosDestinatSII, 1) + f.padLeft(cuponesDtosSII, 1)
					+ f.fechaString(fecOpeSII) + f.fechaString(fechaRegistroSII)
					+ f.padLeft(amodClaveSII, 2) + f.padLeft(amodSClaveSII, 2)
					+ f.padLeft(amodNaturaSII, 1) + f.padLeft(cuentaTesSII, 12)
					+ f.padLeft(reserva2SII, 20);
		}
		// The caller receives the record only through this return value. Assigning to the
		// parameter changes only the method's local reference, not the caller's variable.
		return parametros;
	}

	public String getCuenta() {
		return cuenta;
	}

	/**
	 * Stored untrimmed. pasaApunte trims it while building the record, so surrounding spaces never
	 * reach the output, but a null makes the build fail.
	 */
	public void setCuenta(String cuenta) {
		this.cuenta = cuenta;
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

	public Date getFechaApunte() {
		return fechaApunte;
	}

	/**
	 * The Date is kept by reference, so changing that Date afterwards changes the date pasaApunte
	 * writes.
	 */
	public void setFechaApunte(Date fechaApunte) {
		this.fechaApunte = fechaApunte;
	}

	public void setFechaFra(Date fechaFra) {
		this.fechaFra = fechaFra;
	}

	public void setFechaNueva(Date fechaNueva) {
		this.fechaNueva = fechaNueva;
	}

	public void setFraAbono(String fraAbono) {
		this.fraAbono = fraAbono;
	}

	public void setNroFactura(String nroFactura) {
		this.nroFactura = nroFactura;
	}

	public int getNumOrden() {
		return numOrden;
	}

	/**
	 * Also returned by getNumOrden. pasaApunte writes its decimal digits in the four-place slot
	 * right after the account.
	 */
	public void setNumOrden(int numOrden) {
		this.numOrden = numOrden;
	}

	public String getOperacion() {
		return operacion;
	}

	public void setOperacion(String operacion) {
		this.operacion = operacion;
	}

	/**
	 * Written in two places with any padding spaces turned into '0', so a one-digit value such as
	 * 1 fills the slot with one zero and the digit.
	 */
	public void setOperacionIVA(int operacionIVA) {
		this.operacionIVA = operacionIVA;
	}

	public void setOrigenApunte(String origenApunte) {
		this.origenApunte = origenApunte;
	}

	public void setProductoIVA(String productoIVA) {
		this.productoIVA = productoIVA;
	}

	public void setProrrata(String prorrata) {
		this.prorrata = prorrata;
	}

	public void setPunteo(String punteo) {
		this.punteo = punteo;
	}

	public String getRefBase() {
		return refBase;
	}

	/**
	 * Written in a three-character slot between productoIVA and porRET, with spaces left as they
	 * are.
	 */
	public void setRefBase(String refBase) {
		this.refBase = refBase;
	}

	public String getRefInterna() {
		return refInterna;
	}

	public void setRefInterna(String refInterna) {
		this.refInterna = refInterna;
	}

	public void setReserva(String reserva) {
		this.reserva = reserva;
	}

	public void setTipoApunte(String tipoApunte) {
		this.tipoApunte = tipoApunte;
	}

	public String getTipoIMU() {
		return tipoIMU;
	}

	public void setTipoIMU(String tipoIMU) {
		this.tipoIMU = tipoIMU;
	}

	/**
	 * Fills the one-character slot just before the importe amount.
	 */
	public void setTipoImporte(String tipoImporte) {
		this.tipoImporte = tipoImporte;
	}

	public void setVaAIVA(String vaAIVA) {
		this.vaAIVA = vaAIVA;
	}

	public void setImpreso(String impreso) {
		this.impreso = impreso;
	}

	public void setCuotaIVA(Double cuotaIVA) {
		this.cuotaIVA = cuotaIVA;
	}

	public void setCuotaREC(Double cuotaREC) {
		this.cuotaREC = cuotaREC;
	}

	public void setCuotaRET(Double cuotaRET) {
		this.cuotaRET = cuotaRET;
	}

	public void setPorIVA(Double porIVA) {
		this.porIVA = porIVA;
	}

	public void setPorREC(Double porREC) {
		this.porREC = porREC;
	}

	public void setPorRET(Double porRET) {
		this.porRET = porRET;
	}

	public Double getImporte() {
		return importe;
	}

	/**
	 * Goes through valorFormateado15, the same formatter used for baseIVA and for cuotaIVA,
	 * cuotaREC and cuotaRET. The rates porIVA, porREC and porRET go through valorFormateado5
	 * instead.
	 */
	public void setImporte(Double importe) {
		this.importe = importe;
	}

	public void setBaseIVA(Double baseIVA) {
		this.baseIVA = baseIVA;
	}

	/**
	 * One-character slot near the end of the base record, placed after fechaNueva and before
	 * reserva.
	 */
	public void setDesgloseAnalitica(String desgloseAnalitica) {
		this.desgloseAnalitica = desgloseAnalitica;
	}

	/**
	 * Written only when pasaApunte gets sii true, in a 40-character slot rather than the 10 used
	 * for nroFactura.
	 */
	public void setNumeroFraSII(String numeroFraSII) {
		this.numeroFraSII = numeroFraSII;
	}

	public void setDescripcionFraSII(String descripcionFraSII) {
		this.descripcionFraSII = descripcionFraSII;
	}

	/**
	 * Kept by reference like the other dates, and formatted only in the SII part of the record.
	 */
	public void setFraRecFecOriSII(Date fraRecFecOriSII) {
		this.fraRecFecOriSII = fraRecFecOriSII;
	}

	public void setFraRecFraOriSII(String fraRecFraOriSII) {
		this.fraRecFraOriSII = fraRecFraOriSII;
	}

	public void setFraImpDocDuaSII(String fraImpDocDuaSII) {
		this.fraImpDocDuaSII = fraImpDocDuaSII;
	}

	public void setFraImpCtaPrvSII(String fraImpCtaPrvSII) {
		this.fraImpCtaPrvSII = fraImpCtaPrvSII;
	}

	public void setFraNorTipoSII(String fraNorTipoSII) {
		this.fraNorTipoSII = fraNorTipoSII;
	}

	public void setFraNorClaveSII(String fraNorClaveSII) {
		this.fraNorClaveSII = fraNorClaveSII;
	}

	public void setNifRepSII(String nifRepSII) {
		this.nifRepSII = nifRepSII;
	}

	public void setMetMarSII(String metMarSII) {
		this.metMarSII = metMarSII;
	}

	/**
	 * Stored as text and written in 15 places without zero fill, so this value must already be in
	 * the form the record needs.
	 */
	public void setMetImpSII(String metImpSII) {
		this.metImpSII = metImpSII;
	}

	public void setTraMarSII(String traMarSII) {
		this.traMarSII = traMarSII;
	}

	public void setTraImpSII(String traImpSII) {
		this.traImpSII = traImpSII;
	}

	public void setDfiNifSII(String dfiNifSII) {
		this.dfiNifSII = dfiNifSII;
	}

	public void setDfiNomSII(String dfiNomSII) {
		this.dfiNomSII = dfiNomSII;
	}

	public void setAgrNinSII(String agrNinSII) {
		this.agrNinSII = agrNinSII;
	}

	public void setAgrNfiSII(String agrNfiSII) {
		this.agrNfiSII = agrNfiSII;
	}

	public void setAgrNdoSII(String agrNdoSII) {
		this.agrNdoSII = agrNdoSII;
	}

	public void setEmitidaTercerosSII(String emitidaTercerosSII) {
		this.emitidaTercerosSII = emitidaTercerosSII;
	}

	public void setVariosDestinatSII(String variosDestinatSII) {
		this.variosDestinatSII = variosDestinatSII;
	}

	public void setCuponesDtosSII(String cuponesDtosSII) {
		this.cuponesDtosSII = cuponesDtosSII;
	}

	public void setFecOpeSII(Date fecOpeSII) {
		this.fecOpeSII = fecOpeSII;
	}

	/**
	 * Defaults to the creation moment, so an SII record built without calling this setter carries
	 * that date.
	 */
	public void setFechaRegistroSII(Date fechaRegistroSII) {
		this.fechaRegistroSII = fechaRegistroSII;
	}

	public void setAmodClaveSII(String amodClaveSII) {
		this.amodClaveSII = amodClaveSII;
	}

	public void setAmodSClaveSII(String amodSClaveSII) {
		this.amodSClaveSII = amodSClaveSII;
	}

	public void setAmodNaturaSII(String amodNaturaSII) {
		this.amodNaturaSII = amodNaturaSII;
	}

	public void setCuentaTesSII(String cuentaTesSII) {
		this.cuentaTesSII = cuentaTesSII;
	}

	/**
	 * The last piece of the SII part, with 20 places. Anything appended after it in pasaApunte
	 * would lengthen the record past its current end.
	 */
	public void setReserva2SII(String reserva2SII) {
		this.reserva2SII = reserva2SII;
	}

}
