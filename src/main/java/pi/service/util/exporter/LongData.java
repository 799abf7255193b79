package pi.service.util.exporter;

/**
 * Implementación para el manejo de números enteros largo en una var {@link Data}
 * 
 *
 */
public class LongData extends Data {

	public Long value;
	
	public LongData() {}
	
	/**
	 * value is a boxed Long and may be null; unboxing a null throws.
	 */
	public LongData(Long value) {
		this.value = value;
	}
}
