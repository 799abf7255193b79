package pi.client.view.almacen;

import pi.client.factory.Alerts;
import pi.service.util.Util;

public class ArqueoInventarioView extends ArqueoInventarioUI {

    public ArqueoInventarioView() {

        initData();
    }

    private void initData() {
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onSave() {
        // Anything other than Util.OK is an error message; it is shown and saving stops before
        // confirmation.
        String verify = verifyBeforeSave();
        if (!verify.equals(Util.OK)) {
            Alerts.error(verify);
            return;
        }
        // modo grabar
        Alerts.confirm("Desea grabar los datos ingresados?", () -> {
            try {
                Alerts.info("Grabado Exitosamente");
                // The panel closes only after the success message.
                closeHandler.onClose();
            } catch (Exception e) {
                Alerts.error(e.getMessage());
                e.printStackTrace();
            }
        });
    }

    private String verifyBeforeSave() {
        String verify = Util.OK;
        return verify;
    }

    @Override
    public void onBtnCargar() {
    }

}
