/*
 * Carries the data of one account between callers as properties with getters and setters and no
 * logic of its own. Strings start empty, cuentaCliente starts as "N", and fechaAlta starts at the
 * moment the object is created. An untouched instance therefore holds no null fields.
 */
package cylalix.api;

import java.util.Date;

public class GrabaCuenta {
	private String cuenta = ""; // 4 primeros digitos
	private String subcuenta = ""; // el resto
	private String descripcion = "";
	private String cuentaCliente = "N"; // S o N
	private String nif = "";
	private String nombre = "";
	private String postal = "";
	private Date fechaAlta = new Date();

	public String getCuenta() {
		return cuenta;
	}

	public void setCuenta(String cuenta) {
		this.cuenta = cuenta;
	}

	public String getSubcuenta() {
		return subcuenta;
	}

	public void setSubcuenta(String subcuenta) {
		this.subcuenta = subcuenta;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getCuentaCliente() {
		return cuentaCliente;
	}

	public void setCuentaCliente(String cuentaCliente) {
		this.cuentaCliente = cuentaCliente;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getPostal() {
		return postal;
	}

	public void setPostal(String postal) {
		this.postal = postal;
	}

	public Date getFechaAlta() {
		return fechaAlta;
	}

	/**
	 * The Date is stored and returned by reference, so changing it afterwards changes this
	 * account's date as well.
	 */
	public void setFechaAlta(Date fechaAlta) {
		this.fechaAlta = fechaAlta;
	}

}
