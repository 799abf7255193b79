/*
 * Empty entity class whose TableDB annotation gives an empty table name.
 */
package pi.service.model.clinica;

import pi.service.util.db.client.TableDB;

@TableDB(name = "") 
public class Pagador {
}
