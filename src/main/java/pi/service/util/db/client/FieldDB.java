package pi.service.util.db.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotación que contiene el nombre del campo en la base de datos que es mapeado con el atributo de la entidad.
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value= {ElementType.FIELD})
public @interface FieldDB {
	
	/**
	 * Retorna el nombre del campo en la tabla que se mapea con el atributo de la entidad.
	 * 
	 * @return nombre del campo
	 */
	public String value();
}
