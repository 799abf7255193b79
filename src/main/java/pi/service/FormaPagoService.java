/*
 * Declares one lookup listing the payment forms.
 */
package pi.service;

import java.util.List;

import pi.service.model.FormaPago;

public interface FormaPagoService {

	List<FormaPago> list() throws Exception;

}
