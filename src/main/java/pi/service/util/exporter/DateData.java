package pi.service.util.exporter;

import java.util.Date;

/**
 * Implementación para el manejo de fechas en una var {@link Data}
 * 
 *
 */
public class DateData extends Data {
	
	public Date value;

	public DateData() {}
	
	/**
	 * Keeps the caller's Date object itself, so later changes to that Date show here.
	 */
	public DateData(Date value) {
		this.value = value;
	}
}
