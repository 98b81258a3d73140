/*
 * Command-line program that reads a report type and a page layout from its arguments, builds
 * in-memory sample data for that type and writes the resulting PDF report to a file. main turns
 * the arguments into a type and a configuration that has only the layout set, then passes both,
 * with the data, to the PDF report manager. data switches on the type and returns the matching
 * ReportData subclass. single fills the project fields shared by the single-project based
 * subclasses, while owaspReport and asvsReport build the nested security reports.
 */
import es.bravofen.report.manager.configuration.ReportConfiguration;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.AsvsReportData;
import es.bravofen.report.manager.data.CWETop25ReportData;
import es.bravofen.report.manager.data.Iso5055ReportData;
import es.bravofen.report.manager.data.MultiProjectReportData;
import es.bravofen.report.manager.data.OverviewReportData;
import es.bravofen.report.manager.data.OverviewTagData;
import es.bravofen.report.manager.data.OverviewTagsReportData;
import es.bravofen.report.manager.data.OwaspTop10ReportData;
import es.bravofen.report.manager.data.ReportData;
import es.bravofen.report.manager.data.SingleProjectReportData;
import es.bravofen.report.manager.factory.ReportManagerFactory;
import es.bravofen.report.manager.pdf.ReportType;
import es.bravofen.report.manager.utils.ParamsUtils;
import es.bravofen.report.manager.utils.ReportDataHelper;
import es.lornelio.api.SonarQubeProject;
import es.lornelio.model.SonarQubeQualifier;
import es.lornelio.security.model.SecurityIssue;
import es.lornelio.security.model.asvs.ASVSBreakdown;
import es.lornelio.security.model.asvs.ASVSChapter;
import es.lornelio.security.model.asvs.ASVSReport;
import es.lornelio.security.model.asvs.ASVSRequirement;
import es.lornelio.security.model.asvs.ASVSSection;
import es.lornelio.security.model.owasp.OwaspBreakdown;
import es.lornelio.security.model.owasp.OwaspReport;
import es.lornelio.security.model.owasp.OwaspSummary;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.sonar.api.SonarEdition;
import org.sonarqube.ws.Common;
import org.sonarqube.ws.Rules;

/**
 * Plays the caller: builds the sample data that a report type needs and writes that report.
 * Usage: java ReportExample.java REPORT_TYPE VERTICAL|HORIZONTAL output.pdf
 */
public class ReportExample {

    /**
     * Needs three arguments; with fewer, reading args throws ArrayIndexOutOfBoundsException before
     * any file is opened.
     */
    public static void main(String[] args) throws Exception {
        // Enum valueOf matches names exactly, so a lower-case "overview_summary_report" throws
        // IllegalArgumentException.
        ReportType type = ReportType.valueOf(args[0]);
        ReportConfiguration configuration = new ReportConfiguration();
        configuration.setLayout(ReportLayout.valueOf(args[1]));
        // The file is opened, and truncated if it exists, before the data is built. The
        // try-with-resources block closes it even when building or saving the report throws.
        try (OutputStream out = new FileOutputStream(args[2])) {
            ReportManagerFactory.createPDFReportManager().createReport(type, configuration, data(type)).save(out);
        }
    }

    /**
     * Each case returns the subclass its report type expects. The two CWE types share one case and
     * differ only in the on-the-cusp flag.
     */
    private static ReportData data(ReportType type) {
        switch (type) {
            case OVERVIEW_SUMMARY_REPORT:
                // A single bug rule that both the rule registry and the breakdown below refer to
                // by its key.
                Rules.Rule rule = Rules.Rule.newBuilder().setKey("java:S2259").setName("Null pointers should not be dereferenced")
                        .setLang("java").setType(Common.RuleType.BUG).build();
                OverviewReportData overview = new OverviewReportData(ReportDataHelper.createOneProjectSonarQubeOverviewSummary(),
                        ReportDataHelper.createEmptySonarQubeIssuesBreakdown(), ReportDataHelper.createEmptySonarQubeHotspotsBreakdown(),
                        new java.util.HashMap<>(), "main", "9.9", "Developer");
                overview.putRule(rule);
                // Records 3 blocker bugs under the same key as the rule put just above, so the
                // count and the rule share a key.
                overview.getIssuesBreakdown().getBlockerBugsRules().put(rule.getKey(), 3L);
                return overview;
            case OVERVIEW_TAGS_REPORT:
                // The tag groups two project keys, "shop" and "billing", under the name "backend".
                OverviewTagData tag = new OverviewTagData("backend", List.of("shop", "billing"),
                        ReportDataHelper.createOneProjectSonarQubeOverviewSummary(), "A");
                // Both maps use the tag name as key. The first repeats the tag's own key list, so
                // the two maps stay in agreement. Map.of builds immutable maps.
                return new OverviewTagsReportData(Map.of("backend", tag.getProjectKeys()), Map.of("backend", tag), "main", "9.9", "Developer");
            case SINGLE_PROJECT_REPORT:
                return single(new SingleProjectReportData());
            case MULTI_PROJECT_REPORT:
                // single is generic and returns the object it was given, so the multi-project data
                // keeps its type after the shared project fields are filled.
                MultiProjectReportData multi = single(new MultiProjectReportData());
                multi.setSonarQubeOverviewSummary(ReportDataHelper.createOneProjectSonarQubeOverviewSummary());
                // "shop" reuses the history of the summary that single already set. "billing"
                // takes the history of a second summary built just for it.
                multi.setHistoryMeasureMap(Map.of("shop", multi.getSonarQubeProjectSummary().getSonarQubeHistoryMeasure(),
                        "billing", ReportDataHelper.createSonarQubeProjectSummary().getSonarQubeHistoryMeasure()));
                return multi;
            case SECURITY_OWASP_TOP_10:
                OwaspTop10ReportData owasp = single(new OwaspTop10ReportData());
                owasp.setOwaspReport(owaspReport());
                owasp.setTotalProjects(1);
                return owasp;
            case SECURITY_OWASP_ASVS:
                AsvsReportData asvs = single(new AsvsReportData());
                asvs.setAsvsReport(asvsReport());
                asvs.setTotalProjects(1);
                return asvs;
            case SECURITY_CWE_TOP_25:
            case SECURITY_CWE_TOP_25_ON_THE_CUSP:
                CWETop25ReportData cwe = single(new CWETop25ReportData());
                // True only for the on-the-cusp type. The same flag goes both to the data and to
                // the CWE report built for it, so the two agree.
                boolean onTheCusp = type == ReportType.SECURITY_CWE_TOP_25_ON_THE_CUSP;
                cwe.setOnTheCusp(onTheCusp);
                cwe.setCweReport(ReportDataHelper.createCWEReport(onTheCusp));
                // Measures are keyed by metric names and held as text, for example "50" violations
                // over "100000" lines of code.
                cwe.setSecurityMeasures(Map.of("ncloc", "100000", ParamsUtils.CWE_VIOLATIONS, "50", ParamsUtils.CWE_FACTOR_RISK, "12",
                        ParamsUtils.CWE_TECHNICAL_DEBT, "3d 2h", ParamsUtils.CWE_VIOLATIONS_DENSITY, "5"));
                cwe.setCweYear(ParamsUtils.CWE_TOP_25_DEFAULT_YEAR);
                cwe.setTotalProjects(1);
                cwe.setTotalIssues(1000);
                return cwe;
            case SECURITY_ISO_5055:
                Iso5055ReportData iso = single(new Iso5055ReportData());
                iso.setIso5055Report(ReportDataHelper.createIso5055Report());
                iso.setTotalProjects(1);
                iso.setTotalIssues(1000);
                return iso;
            default:
                // The manager refuses this type itself.
                return new ReportData();
        }
    }

    /**
     * Sets the project, its summary, empty issue and hotspot breakdowns, edition, version and
     * branch, then returns the same instance for further type-specific setup.
     */
    private static <T extends SingleProjectReportData> T single(T data) {
        SonarQubeProject project = new SonarQubeProject();
        project.setName("Shop");
        project.setSonarQubeQualifier(SonarQubeQualifier.PROJECT);
        project.setVersion("2.1-SNAPSHOT");
        project.setLastAnalysis("2024-02-28");
        project.setBranchName("main");
        data.setSonarQubeProject(project);
        data.setSonarQubeProjectSummary(ReportDataHelper.createSonarQubeProjectSummary());
        data.setIssuesBreakdown(ReportDataHelper.createEmptySonarQubeIssuesBreakdown());
        data.setHotspotsBreakdown(ReportDataHelper.createEmptySonarQubeHotspotsBreakdown());
        data.setSonarEdition(SonarEdition.DEVELOPER);
        data.setSonarQubeVersion("9.9");
        data.setBranch("main");
        return data;
    }

    private static OwaspReport owaspReport() {
        OwaspReport report = ReportDataHelper.createOwaspReport();
        OwaspSummary summary = new OwaspSummary();
        // Summary figures are stored as strings, not numbers.
        summary.setTotalIssues("29129");
        summary.setTotalHotspots("987");
        summary.setRating("C");
        summary.setTechDebt("3d 2h");
        summary.setTotalDensity("29.1");
        summary.setRiskFactor("12");
        report.setSummary(summary);
        // Gives every OWASP category the same rating, "B", in place of the ratings the helper
        // report came with.
        for (OwaspBreakdown breakdown : report.getOwaspTopBreakdown().getOwaspBreakdownList()) {
            breakdown.setRating("B");
        }
        return report;
    }

    /**
     * Builds one requirement inside one section and one chapter. The counts are kept consistent at
     * every level: 4 issues on the requirement, chapter, breakdown and report, and 1 failed
     * requirement on the section, chapter and report.
     */
    private static ASVSReport asvsReport() {
        ASVSRequirement requirement = new ASVSRequirement();
        requirement.setRequirementId("V2.1.1");
        requirement.setDescription("Verify that user set passwords are at least 12 characters in length.");
        requirement.setLevel1(true);
        requirement.setLevel2(true);
        requirement.setLevel3(true);
        requirement.setCweCode("521");
        requirement.setRating("C");
        requirement.setIssuesCount(4);
        requirement.setSecurityIssuesList(ReportDataHelper.createCWETop25IssueList());
        List<SecurityIssue> hotspots = ReportDataHelper.createCWETop25HotspotsList();
        // The hotspots come from the CWE helper list, so their rule type and language are
        // overwritten to read as JavaScript security hotspots.
        hotspots.forEach(hotspot -> {
            hotspot.setRuleType("SECURITY_HOTSPOT");
            hotspot.setRuleLanguage("js");
        });
        requirement.setSecurityHotspotsList(hotspots);
        ASVSSection section = new ASVSSection();
        section.setTitle("V2.1 Password Security");
        section.setRating("C");
        section.setTotalFailRequirement(1);
        section.setAsvsRequirementList(List.of(requirement));
        ASVSChapter chapter = new ASVSChapter();
        chapter.setChapterName("V2 Authentication");
        chapter.setRating("C");
        chapter.setTotalRequirementFailed(1);
        chapter.setTotalIssues(4);
        ASVSBreakdown breakdown = new ASVSBreakdown();
        // Chapters and sections are handed to the breakdown as two separate lists; the chapter
        // itself holds no reference to the section.
        breakdown.setAsvsChapters(List.of(chapter));
        breakdown.setAsvsSections(List.of(section));
        breakdown.setTotalIssues(4);
        ASVSReport report = new ASVSReport();
        report.setAsvsVersion("4.0.3");
        report.setRating("C");
        report.setTotalRequirementFailed(1);
        report.setTotalIssues(4);
        report.setNcloc(100000);
        report.setAsvsBreakdown(breakdown);
        return report;
    }
}
