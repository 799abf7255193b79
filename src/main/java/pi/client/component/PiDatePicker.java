package pi.client.component;

import java.util.Date;

import pi.client.handler.ValueChangeHandler;
import pi.service.util.Util;

/**
 * A start and an end date for the list filters; both start on today.
 */
public class PiDatePicker {

    public final DateBox dbxInicio = new DateBox(120);
    public final DateBox dbxFin = new DateBox(120);

    /**
     * The start of the first day.
     */
    public Date getInicio() {
        return Util.asDate(dbxInicio.getValue());
    }

    /**
     * The last millisecond of the end day.
     */
    public Date getFin() {
        return new Date(Util.asDate(dbxFin.getValue().plusDays(1)).getTime() - 1);
    }

    public void addValueChangeHandler(ValueChangeHandler handler) {
        dbxInicio.valueProperty().addListener((obs, oldValue, newValue) -> handler.onValueChange());
        dbxFin.valueProperty().addListener((obs, oldValue, newValue) -> handler.onValueChange());
    }
}
