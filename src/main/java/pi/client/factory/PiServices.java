/*
 * Holds one instance each of the efact, PDF and report services, created when the class loads;
 * each getter always returns that same instance, so all callers share whatever state the
 * implementations keep.
 */
package pi.client.factory;

import pi.client.piservice.EfactService;
import pi.client.piservice.PdfService;
import pi.client.piservice.ReportService;
import pi.client.piservice.impl.EfactServiceImpl;
import pi.client.piservice.impl.PdfServiceImpl;
import pi.client.piservice.impl.ReportServiceImpl;

public class PiServices {
    private static EfactService efact = new EfactServiceImpl();
    private static PdfService pdf = new PdfServiceImpl();
    private static ReportService report = new ReportServiceImpl();

    public static EfactService getEfact() {
        return efact;
    }

    public static PdfService getPdf() {
        return pdf;
    }

    public static ReportService getReport() {
        return report;
    }
}
