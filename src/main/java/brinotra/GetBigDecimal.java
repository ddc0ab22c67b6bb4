package brinotra;

import java.math.BigDecimal;

public class GetBigDecimal {

   // BigDecimal del numero leido (Long o Double segun lo que devuelva el parse)
   public static BigDecimal gbd(Number numero) {return new BigDecimal(numero.toString());}

}
