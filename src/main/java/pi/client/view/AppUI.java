/*
 * Builds the main window shell: a menu bar on top and a stacked body whose content area starts
 * with the logo, with App's keyboard and alert layers over it. Each menu item is wired to an
 * abstract handler when the fields are initialised, so a subclass decides what every item does.
 * Pressing and dragging the menu bar moves App.STAGE_MAIN, so the bar acts as a window title bar.
 * The preferred size is picked from App.MAX_X.
 */
package pi.client.view;

import javafx.geometry.Pos;
import javafx.scene.control.MenuBar;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import org.kordamp.ikonli.fontawesome.FontAwesome;

import pi.App;
import pi.client.component.PanelUI;
import pi.client.component.PiMenu;
import pi.client.component.PiMenuItem;
import pi.client.component.Picon;

public abstract class AppUI extends PanelUI {

    /**
     * Offset from the pointer to the stage's top-left corner, captured on press and applied again
     * on every drag so the window keeps its grip point.
     */
    public double xOffset;
    public double yOffset;
    ///////////////////////////Recursos
    public final Image icon = new Image(App.class.getResourceAsStream("img/logo_pi3.png"));
    public final ImageView imgLogo = new ImageView(icon);
    ///////////////////////////////////Menus
    public final PiMenu menuOpciones = new PiMenu("Opciones", Picon.BARS).addStyleIcon("fuchsia");
    public final PiMenu menuDashboard = new PiMenu("Dashboard", Picon.DASHBOARD).addStyleIcon("fuchsia");
    public final PiMenu menuVentas = new PiMenu("Ventas", Picon.SHOPPING_CART).addStyleIcon("fuchsia");
    public final PiMenu menuAlmacen = new PiMenu("Almacen", Picon.TH).addStyleIcon("fuchsia");
    public final PiMenu menuLogistica = new PiMenu("Logistica", Picon.TRUCK).addStyleIcon("fuchsia");
    public final PiMenu menuFinanzas = new PiMenu("Caja", Picon.DOLLAR).addStyleIcon("fuchsia");
    public final PiMenu menuEfact = new PiMenu("EFact", Picon.PAPER_PLANE).addStyleIcon("fuchsia");
    public final PiMenu menuRRHH = new PiMenu("RRHH", Picon.USERS).addStyleIcon("fuchsia");
    public final PiMenu menuParking = new PiMenu("Parking", Picon.CAR).addStyleIcon("fuchsia");
    /////////////////////////////////////MenuItems
    public final PiMenuItem menuItemOrdenesVenta = new PiMenuItem("Ordenes de Venta", Picon.SHOPPING_CART, this::onOrdenesVenta);
    public final PiMenuItem menuItemCambiarClave = new PiMenuItem("Cambiar Clave", Picon.KEY, this::onCambiarClave);
    public final PiMenuItem menuItemAcercaDe = new PiMenuItem("Acerca del Software", Picon.INFO_CIRCLE, this::onAcercaDe);
    public final PiMenuItem menuItemSalir = new PiMenuItem("Salir", Picon.SIGN_OUT, this::onSalir).addStyleIcon("red");
    public final PiMenuItem menuItemArqueoInventario = new PiMenuItem("Arqueo de Inventario", Picon.SLIDERS, this::onArqueoInventario);
    public final PiMenuItem menuItemComprobantes = new PiMenuItem("Comprobantes", Picon.FILE_TEXT, this::onComprobantes);
    public final PiMenuItem menuItemNotasCredito = new PiMenuItem("Notas de Credito", Picon.FILE_O, this::onNotasCredito);
    public final PiMenuItem menuItemResumenesDiarios = new PiMenuItem("Resumenes Diarios", Picon.LIST, this::onResumenesDiarios);
    public final PiMenuItem menuItemImportarDesdeAntiguo = new PiMenuItem("Importar desde versiones antiguas", Picon.DOWNLOAD, this::onImportarDesdeAntiguo);
    public final PiMenuItem menuItemMarcacion = new PiMenuItem("Marcacion", Picon.ADDRESS_CARD, this::onMarcacion);
    public final PiMenuItem menuItemTickets = new PiMenuItem("Tickets de Parking", Picon.CAR, this::onTickets);
    /**
     * The order of the arguments is the left-to-right order in the bar, so EFact comes last even
     * though it is declared before RRHH and Parking.
     */
    public final MenuBar menuBar = new MenuBar(menuOpciones, menuDashboard, menuVentas, menuAlmacen, menuLogistica, menuFinanzas, menuRRHH,menuParking,menuEfact);
    /**
     * Holds only the logo until AppView.setContent clears it and puts a panel in its place.
     */
    public final VBox pnlContent = new VBox(imgLogo);
    /**
     * A JavaFX node has one parent, so adding App's PIKEYBOARD and PIALERT here takes them out of
     * any earlier parent, such as the login stack. Children added later draw on top of pnlContent.
     */
    public final StackPane pnlStack = new StackPane(pnlContent, App.PIKEYBOARD, App.PIALERT);

    public AppUI() {
        super(FontAwesome.USER, "Pi Software");
        menuOpciones.getItems().addAll(menuItemCambiarClave, menuItemAcercaDe, menuItemSalir);
        menuVentas.getItems().addAll(menuItemOrdenesVenta);
        menuAlmacen.getItems().addAll(menuItemArqueoInventario);
        menuEfact.getItems().addAll(menuItemComprobantes,menuItemNotasCredito,menuItemResumenesDiarios,menuItemImportarDesdeAntiguo);
        menuRRHH.getItems().addAll(menuItemMarcacion);
        menuParking.getItems().addAll(menuItemTickets);

        //////////////////Agrego el menu de opciones a la barra de menu
        getChildren().add(0, menuBar);
        getBody().getChildren().addAll(pnlStack);

        ////Configuro el menu para que tenga apariencia de ventana
        menuBar.setOnMousePressed(event -> onPress(event));
        menuBar.setOnMouseDragged(event -> onDrag(event));

        initStyles();
    }

    private void initStyles() {
        imgLogo.setPreserveRatio(true);
        imgLogo.setFitWidth(150);
        getBody().setAlignment(Pos.CENTER);
        pnlContent.setPrefHeight(1000);
        getStyleClass().add("dialog-layout");
        pnlContent.setAlignment(Pos.CENTER);
        ////////////////////////////////Dimensionamiento de ventana
        
        

        int prefx=1024;
        // The widest match wins: 1900, else 1600, else 1300; narrower screens keep 1024. Height is
        // always 766.
        int prefy=766;
        // For App.MAX_X 1440 the first two tests fail and the third passes, which gives 1300 by
        // 766. For 1280 no test passes and the size stays 1024 by 766.
        if(App.MAX_X>=1900) 
            prefx=1900;
        else if(App.MAX_X>=1600) 
            prefx=1600;
        else if(App.MAX_X>=1366) 
            prefx=1300;
        setPrefSize(prefx, prefy);
    }

    /**
     * Stores the stage position minus the pointer position. For example, a stage at x 100 pressed
     * at screen x 350 gives xOffset -250.
     */
    private void onPress(MouseEvent event) {
        xOffset = App.STAGE_MAIN.getX() - event.getScreenX();
        yOffset = App.STAGE_MAIN.getY() - event.getScreenY();
    }

    /**
     * Keeps that offset while dragging: a drag to screen x 400 with xOffset -250 puts the stage at
     * x 150. If no press was recorded, both offsets are 0 and the corner jumps to the pointer.
     */
    private void onDrag(MouseEvent event) {
        App.STAGE_MAIN.setX(event.getScreenX() + xOffset);
        App.STAGE_MAIN.setY(event.getScreenY() + yOffset);
    }

    /* Eventos */
    public abstract void onCambiarClave();

    /**
     * Like onCambiarClave, each of these eleven handlers is run by the menu item built with its
     * reference above, and a concrete subclass must implement every one.
     */
    public abstract void onAcercaDe();

    public abstract void onSalir();

    public abstract void onComprobantes();
    
    public abstract void onImportarDesdeAntiguo();

    public abstract void onNotasCredito();
    
    public abstract void onMarcacion();

    public abstract void onOrdenesVenta();
    
    public abstract void onArqueoInventario();

    public abstract void onTickets();
    
    public abstract void onResumenesDiarios();

}
