/*
 * Date picker that starts on today and converts to and from java.util.Date through Util.
 */
package pi.client.component;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Date;

import javafx.scene.control.DatePicker;

import pi.service.util.Util;

public class DateBox extends DatePicker {

    public DateBox() {
        this(null);
    }
    public DateBox(Integer prefWidth) {        
        this.setValue(LocalDate.now());
        this.setMinWidth(100);
        this.setMinHeight(30);
        if (prefWidth != null) {
            this.setPrefWidth(prefWidth);
        } else {
            // Without a width it stretches to its container's room, never below 100.
            this.setPrefWidth(10000);
        }
    }

    /**
     * The picked day gets the current hour, minute and second.
     */
    public Date getValueAsDate() {
        var now = LocalTime.now();
        var date = Util.asDate(this.getValue());
        date.setHours(now.getHour());
        date.setMinutes(now.getMinute());
        date.setSeconds(now.getSecond());
        return date;
    }

    public void setValueAsDate(Date date) {
        this.setValue(Util.asLocalDate(date));
    }
}
