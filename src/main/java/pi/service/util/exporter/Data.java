package pi.service.util.exporter;

import java.io.Serializable;

/**
 * Representa el data de una var de tipo {@link Data}
 * 
 *
 */
public class Data implements Serializable {
	
}
