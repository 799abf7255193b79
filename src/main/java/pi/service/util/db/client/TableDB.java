package pi.service.util.db.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotación que contiene el nombre de la entidad en la base de datos. 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value=ElementType.TYPE)
public @interface TableDB {

	/**
	 * Nombre de la entidad en la base de datos.
	 * @return nombre de la entidad
	 */
	public String name();
	
	/**
	 * Nombre de la secuencia para esta tabla en la base de datos.
	 * 
	 * @return nombre de la secuencia
	 */
	public String sequence() default "";
}
