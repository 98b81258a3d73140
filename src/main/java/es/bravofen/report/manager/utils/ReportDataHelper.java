/*
 * Builds fixed report data objects through static factory methods, either zero-valued placeholders
 * or populated sample values. The issue and hotspot breakdown factories set each map they fill to
 * an empty collection and each total to zero, so code that reads them finds empty maps rather than
 * unset fields. The two overview factories fill a string-keyed map and wrap it in a summary. The
 * CWE factory assembles its category counts, issue list and hotspot list from the sibling
 * factories, and the ISO 5055 report nests a breakdown whose four categories come from separate
 * calls to the category factory. The class has no fields, so the methods may be called in any
 * order and never affect one another.
 */
package es.bravofen.report.manager.utils;

import es.lornelio.api.SonarQubeHistoryMeasure;
import es.lornelio.api.SonarQubeHistoryMetricValue;
import es.lornelio.api.SonarQubeHotspotsBreakdown;
import es.lornelio.api.SonarQubeIssuesBreakdown;
import es.lornelio.api.SonarQubeOverviewSummary;
import es.lornelio.api.SonarQubeProjectSummary;
import es.lornelio.model.SonarqubeProjectVersion;
import es.lornelio.security.model.SecurityIssue;
import es.lornelio.security.model.cwe.CweReport;
import es.lornelio.security.model.iso.ISO5055Breakdown;
import es.lornelio.security.model.iso.ISO5055Category;
import es.lornelio.security.model.iso.ISO5055Issue;
import es.lornelio.security.model.iso.ISO5055Report;
import es.lornelio.security.model.owasp.OwaspBreakdown;
import es.lornelio.security.model.owasp.OwaspReport;
import es.lornelio.security.model.owasp.OwaspRule;
import es.lornelio.security.model.owasp.OwaspTop10Year;
import es.lornelio.security.model.owasp.OwaspTopBreakdown;
import es.lornelio.security.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds empty or sample report data objects.
 */
public class ReportDataHelper {

    /**
     * Private because every member is static, so no code outside the class can create an instance.
     */
    private ReportDataHelper(){
    }

    
    /**
     * Returns an issues breakdown with no rules and no counts, for reports that have no analysis
     * data to show. Each call allocates new maps, so a caller may fill the returned object without
     * touching another caller's copy.
     */
    public static SonarQubeIssuesBreakdown createEmptySonarQubeIssuesBreakdown(){
        SonarQubeIssuesBreakdown sonarQubeIssuesBreakdown = new SonarQubeIssuesBreakdown();
        // One map per severity level across all issue types, keyed by rule with a count per rule.
        Map<String, Long> blocker = new HashMap<>();
        Map<String, Long> critical = new HashMap<>();
        Map<String, Long> major = new HashMap<>();
        Map<String, Long> minor = new HashMap<>();
        Map<String, Long> info = new HashMap<>();
        sonarQubeIssuesBreakdown.setBlockerRules(blocker);
        sonarQubeIssuesBreakdown.setCriticalRules(critical);
        sonarQubeIssuesBreakdown.setMajorRules(major);
        sonarQubeIssuesBreakdown.setMinorRules(minor);
        sonarQubeIssuesBreakdown.setInfoRules(info);
        // The overall total and the five per-severity totals all start at zero, which keeps them
        // consistent with the empty maps above.
        sonarQubeIssuesBreakdown.setTotalIssuesCount(0l);
        sonarQubeIssuesBreakdown.setTotalBlockerIssues(0l);
        sonarQubeIssuesBreakdown.setTotalCriticalIssues(0l);
        sonarQubeIssuesBreakdown.setTotalMajorIssues(0l);
        sonarQubeIssuesBreakdown.setTotalMinorIssues(0l);
        sonarQubeIssuesBreakdown.setTotalInfoIssues(0l);
        // The same five severity levels repeat for bugs, vulnerabilities and code smells, giving
        // fifteen empty per-type rule maps.
        sonarQubeIssuesBreakdown.setBlockerBugsRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setCriticalBugsRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setMajorBugsRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setMinorBugsRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setInfoBugsRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setBlockerVulnerabilitiesRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setCriticalVulnerabilitiesRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setMajorVulnerabilitiesRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setMinorVulnerabilitiesRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setInfoVulnerabilitiesRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setBlockerCodeSmellsRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setCriticalCodeSmellsRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setMajorCodeSmellsRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setMinorCodeSmellsRules(new HashMap<>());
        sonarQubeIssuesBreakdown.setInfoCodeSmellsRules(new HashMap<>());
        // Fifteen per-type totals, one for each map above, all set to zero.
        sonarQubeIssuesBreakdown.setTotalBlockerBugsIssues(0l);
        sonarQubeIssuesBreakdown.setTotalCriticalBugsIssues(0l);
        sonarQubeIssuesBreakdown.setTotalMajorBugsIssues(0l);
        sonarQubeIssuesBreakdown.setTotalMinorBugsIssues(0l);
        sonarQubeIssuesBreakdown.setTotalInfoBugsIssues(0l);
        sonarQubeIssuesBreakdown.setTotalBlockerVulnerabilitiesIssues(0l);
        sonarQubeIssuesBreakdown.setTotalCriticalVulnerabilitiesIssues(0l);
        sonarQubeIssuesBreakdown.setTotalMajorVulnerabilitiesIssues(0l);
        sonarQubeIssuesBreakdown.setTotalMinorVulnerabilitiesIssues(0l);
        sonarQubeIssuesBreakdown.setTotalInfoVulnerabilitiesIssues(0l);
        sonarQubeIssuesBreakdown.setTotalBlockerCodeSmellsIssues(0l);
        sonarQubeIssuesBreakdown.setTotalCriticalCodeSmellsIssues(0l);
        sonarQubeIssuesBreakdown.setTotalMajorCodeSmellsIssues(0l);
        sonarQubeIssuesBreakdown.setTotalMinorCodeSmellsIssues(0l);
        sonarQubeIssuesBreakdown.setTotalInfoCodeSmellsIssues(0l);
        return sonarQubeIssuesBreakdown;
    }

    /**
     * Returns a hotspots breakdown in which every category, priority and per-category collection
     * is empty.
     */
    public static SonarQubeHotspotsBreakdown createEmptySonarQubeHotspotsBreakdown(){
        SonarQubeHotspotsBreakdown sonarQubeHotspotsBreakdown = new SonarQubeHotspotsBreakdown();
        sonarQubeHotspotsBreakdown.setCategories(new HashMap<>());
        // The list fields use the shared immutable empty list, so adding to them throws
        // UnsupportedOperationException, while the map fields are new HashMaps that callers can
        // fill.
        sonarQubeHotspotsBreakdown.setHighHotspotsPerCategoryList(Collections.emptyList());
        sonarQubeHotspotsBreakdown.setMediumHotspotsPerCategoryList(Collections.emptyList());
        sonarQubeHotspotsBreakdown.setLowHotspotsPerCategoryList(Collections.emptyList());
        sonarQubeHotspotsBreakdown.setHighSecurityHotspotPerCategory(new HashMap<>());
        sonarQubeHotspotsBreakdown.setMediumSecurityHotspotPerCategory(new HashMap<>());
        sonarQubeHotspotsBreakdown.setLowSecurityHotspotPerCategory(new HashMap<>());
        sonarQubeHotspotsBreakdown.setPriorities(new HashMap<>());
        sonarQubeHotspotsBreakdown.setSonarQubeHotspotsPerCategoriesByPriority(Collections.emptyList());
        sonarQubeHotspotsBreakdown.setSonarQubeHotspotsPerCategoriesByPriorityMap(new HashMap<>());
        return sonarQubeHotspotsBreakdown;
    }

    /**
     * Builds an overview for zero projects, with all ratings at "A", all counts at zero and every
     * distribution empty.
     */
    public static SonarQubeOverviewSummary createEmptySonarQubeOverviewSummary(){
        // Values have mixed types (strings, an Integer and nested maps), which is why the map
        // holds Object and readers must cast each entry to the type stored under its key.
        Map<String, Object> overview = new HashMap<>();
        Map<String, String> formattedMeasures = new HashMap<>();
         // Measures are held as display strings, with percentages carrying a trailing " %", so
         // readers print them without formatting.
         formattedMeasures.put("ncloc", "0");
        formattedMeasures.put("coverage", "0 %");
        formattedMeasures.put("duplicated_lines_density", "0 %");
        formattedMeasures.put("bugs", "0");
        formattedMeasures.put("vulnerabilities", "0");
        formattedMeasures.put("security_hotspots", "0");
        formattedMeasures.put("code_smells", "0");
        overview.put("formattedMeasures",formattedMeasures);
        // The project count is stored as an Integer, while the coverage percentage below is stored
        // as the string "0".
        overview.put("totalProjects", 0);
        // Letter ratings use the same letter scale as the distribution maps in the one-project
        // sample, with "XS" as the size rating.
        overview.put("sizeRating", "XS");
        overview.put("reliabilityRating", "A");
        overview.put("securityRating", "A");
        overview.put("maintainabilityRating", "A");
        overview.put("securityReviewRating", "A");
        overview.put("duplicationsRating", "A");
        overview.put("healthRating", "A");
        overview.put("coveragePercent", "0");
        // Every distribution, the language map and the issue map are empty here, so nothing is
        // counted.
        overview.put("sizeRatingDistribution", new HashMap<>());
        overview.put("reliabilityRatingDistribution", new HashMap<>());
        overview.put("securityRatingDistribution", new HashMap<>());
        overview.put("securityReviewRatingDistribution", new HashMap<>());
        overview.put("maintainabilityRatingDistribution", new HashMap<>());
        overview.put("duplicationsRatingDistribution", new HashMap<>());
        overview.put("coverageRatingDistribution", new HashMap<>());
        overview.put("languages", new HashMap<>());
        overview.put("qualityGateDistribution", new HashMap<>());
        overview.put("issues", new HashMap<>());
        return new SonarQubeOverviewSummary(overview);
    }

    /**
     * Returns a sample overview describing exactly one project, with its measures, ratings and
     * per-rating distributions filled in.
     */
    public static SonarQubeOverviewSummary createOneProjectSonarQubeOverviewSummary(){
        Map<String, Object> overview = new HashMap<>();

        Map<String, String> formattedMeasures = new HashMap<>();
        // The formatted strings use a comma as the decimal mark, as in "90,9 %" and "1,3 %".
        formattedMeasures.put("ncloc","2.060");
        formattedMeasures.put("coverage","90,9 %");
        formattedMeasures.put("duplicated_lines_density","1,3 %");
        formattedMeasures.put("bugs","0");
        formattedMeasures.put("vulnerabilities","0");
        formattedMeasures.put("security_hotspots","8");
        formattedMeasures.put("code_smells","0");
        // Counts by severity, held as strings: 200 + 30 + 150 + 2150 + 650 gives 3180 issues in
        // total.
        Map<String, String> issues = new HashMap<>();
        issues.put("BLOCKER","200");
        issues.put("CRITICAL","30");
        issues.put("MAJOR","150");
        issues.put("MINOR","2150");
        issues.put("INFO","650");
        overview.put("formattedMeasures",formattedMeasures);
        // A total of one project matches the distributions below, each of which puts its single
        // count of "1" under exactly one letter.
        overview.put("totalProjects",1);
        overview.put("sizeRating","XS");
        overview.put("reliabilityRating","A");
        overview.put("securityRating","A");
        overview.put("maintainabilityRating","A");
        // The security review rating of "E" matches the security review distribution, which places
        // its one project under "E".
        overview.put("securityReviewRating","E");
        overview.put("duplicationsRating","A");
        overview.put("healthRating","A");
        overview.put("issues",issues);

        // The size distribution stays empty, while the other rating distributions list counts.
        overview.put("sizeRatingDistribution", new HashMap<>());

        // Each distribution lists all five letters from A to E with string counts, keeping the
        // zero entries so every letter has a value.
        Map<String,String> reliabilityDistribution = new HashMap<>();
        reliabilityDistribution.put("A", "1");
        reliabilityDistribution.put("B", "0");
        reliabilityDistribution.put("C", "0");
        reliabilityDistribution.put("D", "0");
        reliabilityDistribution.put("E", "0");

        overview.put("reliabilityRatingDistribution", reliabilityDistribution);

        Map<String,String> security = new HashMap<>();
        security.put("A", "1");
        security.put("B", "0");
        security.put("C", "0");
        security.put("D", "0");
        security.put("E", "0");

        overview.put("securityRatingDistribution", security);

        Map<String,String> securityReview = new HashMap<>();
        securityReview.put("A", "0");
        securityReview.put("B", "0");
        securityReview.put("C", "0");
        securityReview.put("D", "0");
        securityReview.put("E", "1");

        overview.put("securityReviewRatingDistribution", securityReview);


        Map<String,String> maintainability = new HashMap<>();
        maintainability.put("A", "1");
        maintainability.put("B", "0");
        maintainability.put("C", "0");
        maintainability.put("D", "0");
        maintainability.put("E", "0");

        overview.put("maintainabilityRatingDistribution", maintainability);

        Map<String,String> duplications = new HashMap<>();
        duplications.put("A", "1");
        duplications.put("B", "0");
        duplications.put("C", "0");
        duplications.put("D", "0");
        duplications.put("E", "0");

        overview.put("duplicationsRatingDistribution", duplications);

        Map<String,String> coverage = new HashMap<>();
        coverage.put("A", "1");
        coverage.put("B", "0");
        coverage.put("C", "0");
        coverage.put("D", "0");
        coverage.put("E", "0");

        overview.put("coverageRatingDistribution", coverage);

        overview.put("languages", new HashMap<>());

        // The quality gate distribution has only two states, "OK" and "ERROR", and its one project
        // passes.
        Map<String,String> qualityGate = new HashMap<>();
        qualityGate.put("OK", "1");
        qualityGate.put("ERROR", "0");

        overview.put("qualityGateDistribution", qualityGate);

        return new SonarQubeOverviewSummary(overview);
    }

    /**
     * Returns a populated sample summary for one project, including one version entry, rating
     * letters, counts held as strings, a metric history and a per-language line count measure.
     */
    public static SonarQubeProjectSummary createSonarQubeProjectSummary(){
        SonarQubeProjectSummary summary = new SonarQubeProjectSummary();
        // The version list holds a single entry that pairs an analysis date with a version string.
        List<SonarqubeProjectVersion> versions = new ArrayList<>();
        SonarqubeProjectVersion version = new SonarqubeProjectVersion();
        version.setAnalysisDate("2024-02-28");
        version.setProjectVersion("2.1-SNAPSHOT");
        versions.add(version);
        summary.setProjectVersions(versions);
        summary.setName("Example jira plugin");
        summary.setAlertStatus("OK");
        summary.setReliabilityRating("A");
        summary.setMaintainabilityRating("E");
        summary.setVulnerabilities("12");
        summary.setSecurityRating("B");
        summary.setBugs("14");
        summary.setCodeSmells("254");
        summary.setSizeRating("S");
        summary.setSecurityReviewRating("C");
        summary.setSecurityHotspots("930");
        summary.setCoverage("90");
        summary.setDuplicationsDensity("3");
        summary.setDuplicationsRating("A");
        summary.setLastAnalysis("2024-02-28");
        // Line count and the other counts are raw numeric strings here, not grouped display
        // strings like those in the overview sample.
        summary.setNcloc("385000000");
        summary.setUrl("projectUrl");
        // The history maps a metric name to a list of dated values, and each of the three lists
        // holds one point.
        SonarQubeHistoryMeasure history = new SonarQubeHistoryMeasure();
        SonarQubeHistoryMetricValue bugs = new SonarQubeHistoryMetricValue();
        bugs.setMetricKey("bug");
        bugs.setDate("2024-02-19T08:49:38+0100");
        bugs.setValue("2");
        List<SonarQubeHistoryMetricValue> listBugs = new ArrayList<>();
        listBugs.add(bugs);
        SonarQubeHistoryMetricValue vul = new SonarQubeHistoryMetricValue();
        vul.setMetricKey("vulnerability");
        vul.setDate("2024-03-19T08:49:38+0100");
        vul.setValue("1");
        List<SonarQubeHistoryMetricValue> listVuln = new ArrayList<>();
        listVuln.add(vul);
        SonarQubeHistoryMetricValue cod = new SonarQubeHistoryMetricValue();
        cod.setMetricKey("codesmells");
        cod.setDate("2024-01-19T08:49:38+0100");
        cod.setValue("1");
        List<SonarQubeHistoryMetricValue> listCod = new ArrayList<>();
        listCod.add(cod);
        // The history map keys are "bugs", "vulnerabilities" and "code_smells", the same names the
        // overview uses for its formatted measures.
        Map<String, List<SonarQubeHistoryMetricValue>> calculatedMetrics = new HashMap<>();
        calculatedMetrics.put("bugs", listBugs);
        calculatedMetrics.put("vulnerabilities", listVuln);
        calculatedMetrics.put("code_smells", listCod);
        history.setHistoryMetricMapValues(calculatedMetrics);
        summary.setSonarQubeHistoryMeasure(history);
        Map<String,String> measures = new HashMap<>();
        // The value is a single string of language=count pairs separated by semicolons, such as
        // java=22000, so readers must split it to get per-language figures.
        measures.put("ncloc_language_distribution", "java=22000;xml=1000;cobol=5000;c=100;c++=200;html=3000;xml=120");
        summary.setMeasures(measures);
        return summary;
    }

    /**
     * Returns a sample CWE report, choosing the "on the cusp" list or the regular top 25 list from
     * the flag, and then filling both variants with the same issue, hotspot and total data.
     */
    public static CweReport createCWEReport(boolean onTheCusp){
        CweReport cweReport = new CweReport();
        cweReport.setCweRating("B");
        cweReport.setDebt(200L);
        // The ratings array needs one letter per entry of the chosen list. Letters cycle A to E,
        // so index i gets letter i mod 5, and index 7 gives "C".
        String[] cweCategoryRatings;
        List<String> cweTop25List;
        // The "on the cusp" list has 15 categories, the regular top 25 list has 25
        if(onTheCusp){
            cweCategoryRatings = new String[]{"A","B","C","D","E","A","B","C","D","E","A","B","C","D","E",};
            // Both branches ask SecurityUtils for a list with the same fixed edition string, so
            // only the flag decides which list comes back.
            cweTop25List = SecurityUtils.getCweTop25OnTheCusp("2023");
        }else {
            cweCategoryRatings = new String[]{"A","B","C","D","E","A","B","C","D","E","A","B","C","D","E","A","B","C","D","E","A","B","C","D","E"};
            cweTop25List = SecurityUtils.getCweTop25("2023");
        }
        cweReport.setCweTop25List(cweTop25List);
        cweReport.setCweCategoryRatings(cweCategoryRatings);
        // The per-category list holds 25 entries in both branches, whatever length the chosen CWE
        // list has.
        cweReport.setIssuesPerCweCategory(createIssuesPerCategoryList());
        // The fixed totals of 50 issues and 20 hotspots are set directly and are not summed from
        // the issue and hotspot lists.
        cweReport.setCweTop25Total(50L);

        cweReport.setCweTop25TotalHotspots(20L);
        cweReport.setCweTop25IssueList(createCWETop25IssueList());
        cweReport.setTop25CweHotspotsList(createCWETop25HotspotsList());
        // The line count is a string in this report, while the OWASP report stores it as a long.
        cweReport.setNcloc("100000");
        return cweReport;
    }

    /**
     * Returns 25 per-category count maps, one for each position in the regular top 25 list.
     */
    public static List<Map<String, Long>> createIssuesPerCategoryList(){
        List<Map<String, Long>> issuesList = new ArrayList<>();
        long[] values = new long[]{1L, 2L, 3L, 4L, 5L, 6L};
        // Each pass creates its own HashMap, so changing one entry of the list leaves the other 24
        // unchanged.
        for(int i = 0;i<25;i++){
            Map<String, Long> issuesPerCategoryMap = new HashMap<>();
            // Every map holds BLOCKER 1, CRITICAL 2, MAJOR 3 and MINOR 4, and both HOTSPOTS and
            // INFO read values[4], so each is 5.
            issuesPerCategoryMap.put("BLOCKER", values[0]);
            issuesPerCategoryMap.put("CRITICAL", values[1]);
            issuesPerCategoryMap.put("MAJOR", values[2]);
            issuesPerCategoryMap.put("MINOR", values[3]);
            issuesPerCategoryMap.put("HOTSPOTS", values[4]);
            issuesPerCategoryMap.put("INFO", values[4]);
            issuesList.add(issuesPerCategoryMap);
        }
        return issuesList;
    }

    /**
     * Returns a one-element list with a single blocker vulnerability counted twice.
     */
    public static List<SecurityIssue> createCWETop25IssueList(){
        List<SecurityIssue> securityIssues = new ArrayList<>();
        SecurityIssue securityIssue = new SecurityIssue();
        securityIssue.setCount(2L);
        securityIssue.setSeverity("BLOCKER");
        // The category list is an immutable singleton holding the CWE code as a string, so callers
        // cannot add categories to it.
        securityIssue.setCategories(Collections.singletonList("798"));
        securityIssue.setKey("");
        securityIssue.setRuleKey("secrets:S6690");
        securityIssue.setRuleName("PostgreSQL database passwords should not be disclosed");
        securityIssue.setRuleLanguage("secrets");
        securityIssue.setRuleType("VULNERABILITY");
        securityIssues.add(securityIssue);
        return securityIssues;
    }

    /**
     * Returns a one-element list with a single hotspot rule counted six times.
     */
    public static List<SecurityIssue> createCWETop25HotspotsList(){
        List<SecurityIssue> securityIssues = new ArrayList<>();
        SecurityIssue securityIssue = new SecurityIssue();
        securityIssue.setSeverity("MAJOR");
        securityIssue.setCategories(Collections.singletonList("798"));
        securityIssue.setKey("");
        // The count of 6 matches the six comma-separated entries in the ID string below.
        securityIssue.setCount(6l);
        securityIssue.setHotspotsIds("AZDaZ30cG_cRgT_mHBuF,AZDaZ30cG_cRgT_mHBuG,AZDaZ30cG_cRgT_mHBuI,AZDaZ30cG_cRgT_mHBuJ,AZDaZ30kG_cRgT_mHBuN,AZDaZ30yG_cRgT_mHBuQ");
        securityIssue.setRuleKey("javascript:S2068");
        securityIssue.setRuleName("Hard-coded credentials are security-sensitive (js)");
        securityIssues.add(securityIssue);
        return securityIssues;
    }

    /**
     * Returns a sample ISO 5055 report with an overall rating, a line count and the breakdown from
     * createIso5055Breakdown.
     */
    public static ISO5055Report createIso5055Report(){
        ISO5055Report report = new ISO5055Report();
        report.setRating("A");
        report.setIso5055Breakdown(createIso5055Breakdown());
        report.setNcloc("100000");
        return report;
    }

    /**
     * Each of the four categories comes from its own call to createIso5055Category, so they are
     * equal in content but are distinct objects, and editing one does not change the others.
     */
    public static ISO5055Breakdown createIso5055Breakdown(){
        ISO5055Breakdown breakdown = new ISO5055Breakdown();
        breakdown.setReliabilityCategory(createIso5055Category());
        breakdown.setPerformanceCategory(createIso5055Category());
        breakdown.setSecurityCategory(createIso5055Category());
        breakdown.setMaintainabilityCategory(createIso5055Category());
        return breakdown;
    }

    /**
     * Returns a category holding one failed CWE entry and one passed CWE entry, each in its own
     * new list.
     */
    public static ISO5055Category createIso5055Category(){
        ISO5055Category iso5055Category = new ISO5055Category();
        List<ISO5055Issue> failedCwe = new ArrayList<>();
        ISO5055Issue failed = new ISO5055Issue();
        // The failed entry has 10 issues and 10 hotspots, rated "B".
        failed.setTotalIssues(10);
        failed.setRating("B");
        failed.setCweCode("723");
        failed.setCweName("Cwe name");
        failed.setTotalHotspots(10);
        failedCwe.add(failed);

        // The passed entry has 10 issues and 12 hotspots, rated "D".
        List<ISO5055Issue> passedCwe = new ArrayList<>();
        ISO5055Issue passed = new ISO5055Issue();
        passed.setTotalIssues(10);
        passed.setTotalHotspots(12);
        passed.setRating("D");
        passed.setCweCode("729");
        passed.setCweName("Cwe name2");
        passedCwe.add(passed);
        iso5055Category.setFailedCweList(failedCwe);
        iso5055Category.setPassedCweList(passedCwe);
        // The category rating is set directly to "A" and is not derived from the ratings of its
        // two entries.
        iso5055Category.setRating("A");
        return iso5055Category;
    }

    /**
     * Returns a sample OWASP report using the 2021 year constant, with ten category breakdowns and
     * two rule lists.
     */
    public static OwaspReport createOwaspReport(){
        OwaspReport owaspReport = new OwaspReport();
        owaspReport.setYear(OwaspTop10Year.YEAR_2021);
        owaspReport.setNcloc(100000l);
        // The OWASP issue count of 29129 and the total issue count of 100000 are fixed values, not
        // computed from the breakdowns.
        owaspReport.setOwaspIssues(29129l);
        owaspReport.setTotalIssues(100000l);

        // The ten breakdowns differ only in their category label, from "A1" to "A10".
        OwaspBreakdown owaspBreakdown1 = new OwaspBreakdown();
        owaspBreakdown1.setCategory("A1");
        owaspBreakdown1.setBlockerIssues(10l);
        owaspBreakdown1.setCriticalIssues(100l);
        owaspBreakdown1.setMajorIssues(105l);
        owaspBreakdown1.setMinorIssues(82l);
        owaspBreakdown1.setInfoIssues(10000l);
        owaspBreakdown1.setBlockerIssues(321l);
        owaspBreakdown1.setHotspots(987l);

        OwaspBreakdown owaspBreakdown2 = new OwaspBreakdown();
        owaspBreakdown2.setCategory("A2");
        owaspBreakdown2.setBlockerIssues(10l);
        owaspBreakdown2.setCriticalIssues(100l);
        owaspBreakdown2.setMajorIssues(105l);
        owaspBreakdown2.setMinorIssues(82l);
        owaspBreakdown2.setInfoIssues(10000l);
        owaspBreakdown2.setBlockerIssues(321l);
        owaspBreakdown2.setHotspots(987l);

        OwaspBreakdown owaspBreakdown3 = new OwaspBreakdown();
        owaspBreakdown3.setCategory("A3");
        owaspBreakdown3.setBlockerIssues(10l);
        owaspBreakdown3.setCriticalIssues(100l);
        owaspBreakdown3.setMajorIssues(105l);
        owaspBreakdown3.setMinorIssues(82l);
        owaspBreakdown3.setInfoIssues(10000l);
        owaspBreakdown3.setBlockerIssues(321l);
        owaspBreakdown3.setHotspots(987l);

        OwaspBreakdown owaspBreakdown4 = new OwaspBreakdown();
        owaspBreakdown4.setCategory("A4");
        owaspBreakdown4.setBlockerIssues(10l);
        owaspBreakdown4.setCriticalIssues(100l);
        owaspBreakdown4.setMajorIssues(105l);
        owaspBreakdown4.setMinorIssues(82l);
        owaspBreakdown4.setInfoIssues(10000l);
        owaspBreakdown4.setBlockerIssues(321l);
        owaspBreakdown4.setHotspots(987l);

        OwaspBreakdown owaspBreakdown5 = new OwaspBreakdown();
        owaspBreakdown5.setCategory("A5");
        owaspBreakdown5.setBlockerIssues(10l);
        owaspBreakdown5.setCriticalIssues(100l);
        owaspBreakdown5.setMajorIssues(105l);
        owaspBreakdown5.setMinorIssues(82l);
        owaspBreakdown5.setInfoIssues(10000l);
        owaspBreakdown5.setBlockerIssues(321l);
        owaspBreakdown5.setHotspots(987l);

        OwaspBreakdown owaspBreakdown6 = new OwaspBreakdown();
        owaspBreakdown6.setCategory("A6");
        owaspBreakdown6.setBlockerIssues(10l);
        owaspBreakdown6.setCriticalIssues(100l);
        owaspBreakdown6.setMajorIssues(105l);
        owaspBreakdown6.setMinorIssues(82l);
        owaspBreakdown6.setInfoIssues(10000l);
        owaspBreakdown6.setBlockerIssues(321l);
        owaspBreakdown6.setHotspots(987l);

        OwaspBreakdown owaspBreakdown7 = new OwaspBreakdown();
        owaspBreakdown7.setCategory("A7");
        owaspBreakdown7.setBlockerIssues(10l);
        owaspBreakdown7.setCriticalIssues(100l);
        owaspBreakdown7.setMajorIssues(105l);
        owaspBreakdown7.setMinorIssues(82l);
        owaspBreakdown7.setInfoIssues(10000l);
        owaspBreakdown7.setBlockerIssues(321l);
        owaspBreakdown7.setHotspots(987l);

        OwaspBreakdown owaspBreakdown8 = new OwaspBreakdown();
        owaspBreakdown8.setCategory("A8");
        owaspBreakdown8.setBlockerIssues(10l);
        owaspBreakdown8.setCriticalIssues(100l);
        owaspBreakdown8.setMajorIssues(105l);
        owaspBreakdown8.setMinorIssues(82l);
        owaspBreakdown8.setInfoIssues(10000l);
        owaspBreakdown8.setBlockerIssues(321l);
        owaspBreakdown8.setHotspots(987l);

        OwaspBreakdown owaspBreakdown9 = new OwaspBreakdown();
        owaspBreakdown9.setCategory("A9");
        owaspBreakdown9.setBlockerIssues(10l);
        owaspBreakdown9.setCriticalIssues(100l);
        owaspBreakdown9.setMajorIssues(105l);
        owaspBreakdown9.setMinorIssues(82l);
        owaspBreakdown9.setInfoIssues(10000l);
        owaspBreakdown9.setBlockerIssues(321l);
        owaspBreakdown9.setHotspots(987l);

        OwaspBreakdown owaspBreakdown10 = new OwaspBreakdown();
        owaspBreakdown10.setCategory("A10");
        owaspBreakdown10.setBlockerIssues(10l);
        owaspBreakdown10.setCriticalIssues(100l);
        owaspBreakdown10.setMajorIssues(105l);
        owaspBreakdown10.setMinorIssues(82l);
        owaspBreakdown10.setInfoIssues(10000l);
        owaspBreakdown10.setBlockerIssues(321l);
        owaspBreakdown10.setHotspots(987l);

        OwaspTopBreakdown owaspTopBreakdown = new OwaspTopBreakdown();
        // Arrays.asList returns a fixed-size list backed by the array, so set works on it but add
        // and remove throw UnsupportedOperationException. The ten entries stay in order from A1 to
        // A10.
        owaspTopBreakdown.setOwaspBreakdownList(Arrays.asList(owaspBreakdown1, owaspBreakdown2, owaspBreakdown3,
                owaspBreakdown4, owaspBreakdown5, owaspBreakdown6, owaspBreakdown7, owaspBreakdown8, owaspBreakdown9, owaspBreakdown10));
        owaspReport.setOwaspTopBreakdown(owaspTopBreakdown);

        // Only this one rule object is created, and every entry of both lists below points to it.
        OwaspRule owaspRule = new OwaspRule();
        owaspRule.setRuleKey("k-312");
        owaspRule.setHotspots(32l);
        owaspRule.setIssues(21l);
        owaspRule.setRuleName("Passwords should not be stored in plaintext or with a fast hashing algorithm");
        owaspRule.setSeverity("BLOCKER");
        owaspRule.setRuleType("BUG");
        // The rule belongs to three categories, "A1", "A3" and "A5", held in another fixed-size
        // list.
        owaspRule.setCategoryList(Arrays.asList("A1","A3","A5"));

        // The issue list holds 28 references (6 + 9 + 9 + 4 across the four source rows), all to
        // the same rule object.
        owaspReport.setOwaspIssuesBreakdown(Arrays.asList(owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule,
                owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule,
                owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule,
                owaspRule, owaspRule, owaspRule, owaspRule));

        // The hotspot list holds the same 28 references, so changing the rule through any entry
        // shows in every entry of both lists.
        owaspReport.setOwaspHotspotsBreakdown(Arrays.asList(owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule,
                owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule,
                owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule, owaspRule,
                owaspRule, owaspRule, owaspRule, owaspRule));
        return  owaspReport;
    }
}
