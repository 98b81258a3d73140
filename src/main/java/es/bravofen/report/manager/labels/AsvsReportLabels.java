/*
 * Collects, as string constants, the message keys for the texts of OWASP ASVS reports, so callers
 * refer to keys by constant rather than by literal. The keys fall into two families by prefix.
 * Keys under owasp.asvs cover summary, chapter breakdown, table column and section labels. Keys
 * under asvs.vertical.report form a separate set with its own titles, description lines and
 * per-grade rating texts. The class holds no state and cannot be instantiated.
 */
package es.bravofen.report.manager.labels;

/**
 * Every field is a compile-time constant String, so Java inlines its value into the classes that
 * use it; code compiled against an old value keeps that value until it is recompiled.
 */
public class AsvsReportLabels {

    /* Message keys */
    public final static String LABEL_ASVS_ISSUES_DESC = "owasp.asvs.report.issues.desc";
    /**
     * Description keys for the summary figures: issues, hotspots, rating, lines of code, and
     * passed and failed requirements.
     */
    public final static String LABEL_ASVS_HOTSPOTS_DESC = "owasp.asvs.report.hotspots.desc";
    public final static String LABEL_ASVS_RATING_DESC = "owasp.asvs.report.rating.desc";
    public final static String LABEL_ASVS_LINES_OF_CODE_DESC = "owasp.asvs.report.lines.of.code.desc";
    public final static String LABEL_REQUIREMENTS_PASSED_DESC = "owasp.asvs.requirements.passed.desc";
    public final static String LABEL_REQUIREMENTS_FAILED_DESC = "owasp.asvs.requirements.failed.desc";
    public final static String LABEL_SUMMARY_TITLE_KEY = "owasp.asvs.report.summary.title";
    /**
     * The chapter breakdown has a title key and a description split over two row keys, first and
     * second.
     */
    public final static String LABEL_CHAPTERS_BREAKDOWN_TITLE_KEY = "owasp.asvs.report.chapters.breakdown.title";
    public final static String LABEL_CHAPTERS_BREAKDOWN_DESCRIPTION_FIRST_ROW = "owasp.asvs.report.chapters.breakdown.description.first.row";
    public final static String LABEL_CHAPTERS_BREAKDOWN_DESCRIPTION_SECOND_ROW = "owasp.asvs.report.chapters.breakdown.description.second.row";
    /**
     * Short labels for single terms; passed and failed each appear twice, once with a requirements
     * prefix and once alone.
     */
    public final static String LABEL_SECURITY_ISSUES = "owasp.asvs.security.issues.label";
    public final static String LABEL_REQUIREMENTS_PASSED = "owasp.asvs.requirements.passed.label";
    public final static String LABEL_REQUIREMENTS_FAILED = "owasp.asvs.requirements.failed.label";
    public final static String LABEL_RATING_CHART = "owasp.asvs.rating.chart.label";
    public final static String LABEL_LINES_OF_CODE = "owasp.asvs.lines.of.code.label";
    public final static String LABEL_SECURITY_HOTSPOTS = "owasp.asvs.security.hotspots.label";
    public final static String LABEL_CHAPTERS = "owasp.asvs.chapters.label";
    public final static String LABEL_RATING = "owasp.asvs.rating.label";
    public final static String LABEL_REQUIREMENTS = "owasp.asvs.requirements.label";
    public final static String LABEL_PASSED = "owasp.asvs.passed.label";
    public final static String LABEL_FAILED = "owasp.asvs.failed.label";
    public final static String LABEL_ISSUES = "owasp.asvs.issues.label";
    public final static String LABEL_HOTSPOTS = "owasp.asvs.hotspots.label";
    public final static String LABEL_SECTION_DESCRIPTION = "owasp.asvs.section.description.label";
    public final static String LABEL_SECTION_RATING = "owasp.asvs.section.rating.label";
    public final static String LABEL_SECTION_ISSUES = "owasp.asvs.section.issues.label";
    public final static String LABEL_SECTION_HOTSPOTS = "owasp.asvs.section.hotspots.label";
    /**
     * Although named LABEL_SECTION_, these five keys omit that segment: each key string is
     * owasp.asvs followed by the term, so a lookup uses exactly these values.
     */
    public final static String LABEL_SECTION_SEVERITY = "owasp.asvs.severity.label";
    public final static String LABEL_SECTION_RULE_NAME = "owasp.asvs.rule.name.label";
    public final static String LABEL_SECTION_TYPE = "owasp.asvs.type.label";
    public final static String LABEL_SECTION_LANGUAGE = "owasp.asvs.language.label";
    public final static String LABEL_SECTION_TOTAL = "owasp.asvs.total.label";

    /**
     * From here the keys use the asvs.vertical.report prefix; several terms (passed, failed,
     * issues, hotspots) get keys separate from their owasp.asvs counterparts, so the two sets can
     * be worded independently.
     */
    public final static String LABEL_ASVS_REPORT_RATING = "asvs.vertical.report.asvs.rating.distribution.label";
    public final static String LABEL_ASVS_REPORT_PLUGIN_NAME = "asvs.vertical.report.security.plugin.name";
    public final static String LABEL_ASVS_REPORT_OF_PARAM= "asvs.vertical.report.of.text";
    public final static String LABEL_ASVS_REPORT_REQUIREMENT_FAILED_FINAL_TITLE= "asvs.vertical.report.requirement.final.title";
    public final static String LABEL_ASVS_REPORT_DESCRIPTION_TITLE= "asvs.vertical.report.table.description.title";
    public final static String LABEL_ASVS_REPORT_HOTSPOTS = "asvs.vertical.report.chapter.table.hotspots.title";
    /**
     * Three description keys, numbered first, second and third line.
     */
    public final static String LABEL_ASVS_REPORT_DESCRIPTION_FIRST_LINE = "asvs.vertical.report.description.first.line";
    public final static String LABEL_ASVS_REPORT_DESCRIPTION_SECOND_LINE = "asvs.vertical.report.description.second.line";
    public final static String LABEL_ASVS_REPORT_DESCRIPTION_THIRD_LINE = "asvs.vertical.report.description.third.line";
    public final static String LABEL_ASVS_REPORT_MAIN_LABEL = "asvs.vertical.report.asvs.main.label";
    public final static String LABEL_ASVS_REPORT_CHAPTER_BREAKDOWN_TITLE = "asvs.vertical.report.chapter.breakdown.title";
    public final static String LABEL_ASVS_REPORT_CHAPTER_TITLE = "asvs.vertical.report.chapter.title";
    public final static String LABEL_ASVS_REPORT_TABLE_RATING_TITLE = "asvs.vertical.report.table.rating.title";
    public final static String LABEL_ASVS_REPORT_TABLE_REQUIREMENT_TITLE = "asvs.vertical.report.chapter.table.requirements.title";
    public final static String LABEL_ASVS_REPORT_TABLE_REQUIREMENT_PASSED_TITLE = "asvs.vertical.report.chapter.table.requirements.passed.title";
    public final static String LABEL_ASVS_REPORT_TABLE_REQUIREMENT_FAILED_TITLE = "asvs.vertical.report.chapter.table.requirements.failed.title";
    public final static String LABEL_ASVS_REPORT_TABLE_ISSUES_TITLE = "asvs.vertical.report.table.issues.title";
    /**
     * Title keys for issues and hotspots, distinct from the table title keys above.
     */
    public final static String LABEL_ASVS_REPORT_ISSUES_TITLE = "asvs.vertical.report.title.issues.label";
    public final static String LABEL_ASVS_REPORT_HOTSPOTS_TITLE = "asvs.vertical.report.title.hotspots.label";
    public final static String LABEL_ASVS_REPORT_REQUIREMENTS_PASSED = "asvs.vertical.report.requirements.passed.label";
    public final static String LABEL_ASVS_REPORT_REQUIREMENTS_FAILED = "asvs.vertical.report.requirements.failed.label";
    /**
     * One key per rating letter, declared from E down to A; each key string ends in its letter, so
     * a grade maps to its constant by that final character.
     */
    public final static String LABEL_ASVS_REPORT_REQUIREMENT_E = "asvs.vertical.report.rating.requirement.E";
    public final static String LABEL_ASVS_REPORT_REQUIREMENT_D = "asvs.vertical.report.rating.requirement.D";
    public final static String LABEL_ASVS_REPORT_REQUIREMENT_C = "asvs.vertical.report.rating.requirement.C";
    public final static String LABEL_ASVS_REPORT_REQUIREMENT_B = "asvs.vertical.report.rating.requirement.B";
    public final static String LABEL_ASVS_REPORT_REQUIREMENT_A = "asvs.vertical.report.rating.requirement.A";

    /**
     * Private constructor, so there are no instances and no subclasses outside this class, since a
     * subclass constructor must call it.
     */
    private AsvsReportLabels() {
    }
}
