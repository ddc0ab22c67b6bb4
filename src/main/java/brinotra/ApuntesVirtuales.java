/*
 * Holds one mutable record of dates, amounts, strings, integers and a flag, exposed through a
 * getter and setter pair for each field, with no logic of its own. Every field starts from a
 * non-null default, so a freshly built instance can be read without null checks. No setter
 * validates its argument, and no value is checked against another; for example, debe is never
 * compared with haber, nor importe with baseiva.
 */
package brinotra;

import java.util.Date;

public class ApuntesVirtuales {
   /**
    * Defaults to the moment the instance is constructed, not to when values are later set.
    * getFecha returns this same Date object, so changing it through the returned reference also
    * changes the record.
    */
   private Date fecha = new Date();
   /**
    * debe and haber are primitives, so unlike the Double fields below they can never be null and
    * read as 0.0 until set.
    */
   private double debe = 0;
   private double haber = 0;
   private String cuenta = "";
   private String descrip = "";
   private String numdoc = "";
   private String tipo = "";
   private String clase = "";
   /**
    * The boxed Double fields start at zero but their setters accept null. A caller that unboxes a
    * getter result after null was stored gets a NullPointerException instead of a number.
    */
   private Double importe = new Double(0);
   private Double baseiva = new Double(0);
   private Double baseivaReal = new Double(0);
   private Double importeiva = new Double(0);
   private Double importerec = new Double(0);
   private Double importeret = new Double(0);
   private Double poriva = new Double(0);
   private Double porrec = new Double(0);
   private Double porret = new Double(0);
   /**
    * Boxed like the amounts, so it can become null through setTieneiva even though it starts as
    * false.
    */
   private Boolean tieneiva = false;
   private String departamento = "";
   private String refBase = "";
   /**
    * qBase and operIva are plain ints that default to 0, and neither setter enforces any range.
    */
   private int qBase = 0;
   private int operIva = 0;
   private String analitica = "";
   private String tipoIMU = "";
   private String tipoDoH = "";

   public String getAnalitica() {return analitica;}
   public void setAnalitica(String analitica) {this.analitica = analitica;}
   
   public String getClase() {return clase;}
   public void setClase(String clase) {this.clase = clase;}
   
   public String getCuenta() {return cuenta;}
   public void setCuenta(String cuenta) {this.cuenta = cuenta;}

   public double getDebe() {return debe;}
   public void setDebe(double debe) {this.debe = debe;}

   public String getDepartamento() {return departamento;}
   public void setDepartamento(String departamento) {this.departamento = departamento;}
   
   public String getDescrip() {return descrip;}
   public void setDescrip(String descrip) {this.descrip = descrip;}

   public Date getFecha() {return fecha;}
   public void setFecha(Date fecha) {this.fecha = fecha;}

   public double getHaber() {return haber;}
   public void setHaber(double haber) {this.haber = haber;}   

   public Double getImporte() {return importe;}
   public void setImporte(Double importe) {this.importe = importe;}   

   public Double getBaseiva() {return baseiva;}
   public void setBaseiva(Double baseiva) {this.baseiva = baseiva;}   
   
   public Double getBaseivaReal() {return baseivaReal;}
   public void setBaseivaReal(Double baseivaReal) {this.baseivaReal = baseivaReal;}   
   
   public Double getImporteiva() {return importeiva;}
   public void setImporteiva(Double importeiva) {this.importeiva = importeiva;}   

   public Double getImporterec() {return importerec;}
   public void setImporterec(Double importerec) {this.importerec = importerec;}   

   public Double getImporteret() {return importeret;}
   public void setImporteret(Double importeret) {this.importeret = importeret;}   

   public String getNumdoc() {return numdoc;}
   public void setNumdoc(String numdoc) {this.numdoc = numdoc;}

   public int getOperIva() {return operIva;}
   public void setOperIva(int operIva) {this.operIva = operIva;}
   
   public Double getPoriva() {return poriva;}
   public void setPoriva(Double poriva) {this.poriva = poriva;}   
   
   public Double getPorrec() {return porrec;}
   public void setPorrec(Double porrec) {this.porrec = porrec;}   
   
   public Double getPorret() {return porret;}
   public void setPorret(Double porret) {this.porret = porret;}   
   
   public int getqBase() {return qBase;}
   public void setqBase(int qBase) {this.qBase = qBase;}   

   public String getRefBase() {return refBase;}
   public void setRefBase(String refBase) {this.refBase = refBase;}

   public Boolean getTieneiva() {return tieneiva;}
   public void setTieneiva(Boolean tieneiva) {this.tieneiva = tieneiva;}   
   
   public String getTipo() {return tipo;}
   public void setTipo(String tipo) {this.tipo = tipo;}

   public String getTipoDoH() {return tipoDoH;}
   public void setTipoDoH(String tipoDoH) {this.tipoDoH = tipoDoH;}
   
   public String getTipoIMU() {return tipoIMU;}
   public void setTipoIMU(String tipoIMU) {this.tipoIMU = tipoIMU;}

}
