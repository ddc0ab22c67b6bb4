package cylalix.api;

import java.util.Date;

public class GrabaApunteAn {
	private Date fechaApunte = new Date();
	private int numOrden = 0;
	private GrabaAnalitica f = new GrabaAnalitica(); // fechas y rellenos como en la analitica

	/*
	 * DATFCO(8) Fecha Entera Fecha del asiento NUMEC(4) Entero Num. orden
	 * Asiento de refe
	 */

	public String pApunteAnalitica(String parametros) {
		parametros = f.fechaString(fechaApunte)
				+ f.padRight(String.valueOf(numOrden), 4).replace(" ", "0");
		return parametros;
	}

	/**
	 * @param fechaApunte
	 *            the fechaApunte to set
	 */
	public void setFechaApunte(Date fechaApunte) {
		this.fechaApunte = fechaApunte;
	}

	/**
	 * @param numOrden
	 *            the numOrden to set
	 */
	public void setNumOrden(int numOrden) {
		this.numOrden = numOrden;
	}

}
