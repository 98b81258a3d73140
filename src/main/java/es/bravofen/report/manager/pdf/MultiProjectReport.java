/*
 * Builds a landscape PDF report that sums up several projects at once, adding pages to a
 * caller-supplied PDFBox document. generate checks that the report data is multi-project data and
 * that the layout is not vertical. It then draws an overview page, one or more pages for each
 * configured issue category (bugs, vulnerabilities, code smells), a security review page and
 * finally the license watermark. A running page counter passes through the per-category helpers,
 * which each return it advanced by the pages they added, so footer numbers stay consecutive. The
 * multi-project data field is set at the start of generate and read by every helper.
 */
package es.bravofen.report.manager.pdf;

import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.ActivityReportData;
import es.bravofen.report.manager.data.MultiProjectReportData;
import es.bravofen.report.manager.utils.ArtworkTool;
import es.bravofen.report.manager.utils.ChartUtils;
import es.bravofen.report.manager.utils.DocumentUtils;
import es.bravofen.report.manager.utils.ParamsUtils;
import es.bravofen.report.manager.utils.SonarQubeDataUtils;
import es.bravofen.report.manager.utils.UnitUtils;
import es.lornelio.api.SonarQubeHistoryMeasure;
import es.lornelio.api.SonarQubeHotspotsBreakdown;
import es.lornelio.api.SonarQubeIssuesBreakdown;
import es.lornelio.api.SonarQubeIssuesPerRule;
import es.lornelio.api.SonarQubeOverviewSummary;
import es.lornelio.model.SonarQubeIssueType;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sonarqube.ws.Common;

/**
 * Multi-project variant of the single-project report: it reuses the inherited section drawers,
 * fonts, icons, labels and messages, and replaces the header and the activity chart with versions
 * that aggregate across projects.
 */
public class MultiProjectReport extends SingleProjectReport {

	private static final Logger LOGGER = LoggerFactory.getLogger(MultiProjectReport.class);

	/**
	 * Starts as an empty instance and is replaced by the cast report data in generate; the private
	 * helpers read it, so they only see real data when called from generate.
	 */
	private MultiProjectReportData multiProjectReportData = new MultiProjectReportData();
	
	/**
	 * Points at the single-project bundle, so this report shares its messages; that is why keys
	 * such as single.project.report.activity.label are used below.
	 */
	@Override
	protected String getResourceBundleName() {
		return SingleProjectReport.class.getSimpleName();
	}

	/**
	 * Generate Multi Project Report
	 */
	@Override
	public void generate(PDDocument document) throws IOException {

		// The overview page is page 1; each later page increments this before drawing its footer.
		int currentPage = 1;
		
		// instanceof is also false for null, so missing data fails here with the same exception as
		// data of the wrong type.
		if (!(this.data instanceof MultiProjectReportData)) {
			throw new InvalidObjectException("Data provided does not match this report type or is empty!");
		}
		
		this.multiProjectReportData = (MultiProjectReportData) this.data;
		
		// Only the horizontal layout is drawn: every page below is landscape and uses the
		// horizontal header and footer routines.
		if (ReportLayout.VERTICAL.equals(this.configuration.getLayout())) {
			throw new UnsupportedOperationException("Vertical layout for Multi project Report is not implemented yet!");
		}

		// The header logo depends on the SonarCloud and commercial-edition flags of the data, and
		// is loaded once and reused on every page.
		final PDImageXObject headerLogoImage = this.images.getHeaderLogoImage(this.multiProjectReportData.isSonarCloud(),
				this.multiProjectReportData.isCommercialEdition());
		final PDImageXObject footerImage = this.images.getFooterImage(this.configuration.getFooterImage());
		final Locale userLocale = this.configuration.getUserLocale();

		// Locale-aware converter used to turn the language distribution's string values into
		// integers for the language section.
		UnitUtils unitUtils = new UnitUtils(userLocale);

		// Creating first report page - Initial
		PDPage firstPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
		// The page is landscape because the A4 height is passed as the width and the A4 width as
		// the height; every page in this class is created the same way.
		document.addPage(firstPage);

		SonarQubeOverviewSummary sonarQubeOverviewSummary = this.multiProjectReportData.getSonarQubeOverviewSummary();
		SonarQubeIssuesBreakdown sonarQubeIssuesBreakdown = this.multiProjectReportData.getIssuesBreakdown();
		SonarQubeHotspotsBreakdown sonarQubeHotspotsBreakdown = this.multiProjectReportData.getHotspotsBreakdown();
		SonarQubeIssueType[] issueTypesToGenerate = this.multiProjectReportData.getSonarQubeIssueTypes();

		// Keyed by project key; the activity sections on the category pages build one chart from
		// all entries of this map.
		Map<String, SonarQubeHistoryMeasure> historyMeasureMap = this.multiProjectReportData.getHistoryMeasureMap();

		LOGGER.debug("Drawing initial multi project report page ...");
		// Each page gets its own content stream, closed by try-with-resources before the next page
		// is started.
		try (PDPageContentStream firstPageContentStream = new PDPageContentStream(document, firstPage)) {
			// Grey section on the right
			this.generateInitialPageLayout(firstPageContentStream, firstPage);
			// General information block
			this.generateHeader(firstPageContentStream, headerLogoImage, sonarQubeOverviewSummary);
			// Size block
			this.drawSizeSection(firstPageContentStream, sonarQubeOverviewSummary.getNcloc(),
					sonarQubeOverviewSummary.getSizeRating());
			// Reliability block
			this.drawReliabilitySection(firstPageContentStream, sonarQubeOverviewSummary.getBugs(),
					sonarQubeOverviewSummary.getReliabilityRating());
			// Security block
			this.drawSecuritySection(firstPageContentStream, sonarQubeOverviewSummary.getVulnerabilities(),
					sonarQubeOverviewSummary.getSecurityRating());
			// Maintainability block
			this.drawMaintainabilitySection(firstPageContentStream, sonarQubeOverviewSummary.getCodeSmells(),
					sonarQubeOverviewSummary.getMaintainabilityRating());
			// Coverage block
			this.drawCoverageSection(firstPageContentStream, sonarQubeOverviewSummary.getCoverage());
			// Security Review block
			this.drawSecurityReviewSection(firstPageContentStream, sonarQubeOverviewSummary.getSecurityHotspots(),
					sonarQubeOverviewSummary.getSecurityReviewRating());
			// Duplications block
			this.drawDuplicationsSection(firstPageContentStream, sonarQubeOverviewSummary.getDuplicationDensity(),
					sonarQubeOverviewSummary.getDuplicationsRating());
			// Language distribution block
			this.drawLanguageDistributionSection(firstPageContentStream,
					UnitUtils.getStringMapValuesToIntegerMapValue(sonarQubeOverviewSummary.getLanguageDistribution(), unitUtils),
					sonarQubeOverviewSummary.getNcloc(), unitUtils);
			// Findings block
			this.drawFindingsSection(firstPageContentStream,
					ParamsUtils.getStringValueForReport(sonarQubeOverviewSummary.getIssuesBySeverityDistribution()
							.get("BLOCKER")),
					ParamsUtils.getStringValueForReport(sonarQubeOverviewSummary.getIssuesBySeverityDistribution()
							.get("CRITICAL")),
					ParamsUtils.getStringValueForReport(sonarQubeOverviewSummary.getIssuesBySeverityDistribution()
							.get("MAJOR")),
					ParamsUtils.getStringValueForReport(sonarQubeOverviewSummary.getIssuesBySeverityDistribution()
							.get("MINOR")),
					ParamsUtils.getStringValueForReport(sonarQubeOverviewSummary.getIssuesBySeverityDistribution()
							.get("INFO")));
			// Footer
			ArtworkTool.drawHorizontalReportFooterSection(firstPageContentStream, currentPage, footerImage, this.configuration.getLayout(), this.commonReportLabels, this.fonts);
			
			
			LOGGER.debug("Initial multi project report page generated OK.");
		}

		// One shared list of rules with issue counts; each enabled category below filters its own
		// list from it and hands that list to a page helper, which shortens it while drawing.
		final List<SonarQubeIssuesPerRule> issuesPerRuleList = sonarQubeIssuesBreakdown.getSonarQubeIssuesPerRuleBySeverity();
		
		// Category pages are optional and depend on the configured issue types, while the security
		// review page further down is always added.
		if (ParamsUtils.reportConfigContainsSonarQubeIssueTypeConfigured(issueTypesToGenerate, SonarQubeIssueType.BUG)) {
			LOGGER.debug("Drawing Reliability page...");
			List<SonarQubeIssuesPerRule> bugIssuesPerRulesList = SonarQubeDataUtils.filterIssueBreakdownByRuleType(issuesPerRuleList, Common.RuleType.BUG);
			// The helper returns the page number of the last page it added, and the next section
			// continues from there.
			currentPage = this.drawReliabilityPage(document, bugIssuesPerRulesList, currentPage, firstPage, historyMeasureMap, headerLogoImage, footerImage);
			LOGGER.debug("Reliability page generated OK.");
		}

		if (ParamsUtils.reportConfigContainsSonarQubeIssueTypeConfigured(issueTypesToGenerate, SonarQubeIssueType.VULNERABILITY)) {
			LOGGER.debug("Drawing Security page...");
			List<SonarQubeIssuesPerRule> vulnerabilityIssuesPerRulesList = SonarQubeDataUtils
					.filterIssueBreakdownByRuleType(issuesPerRuleList, Common.RuleType.VULNERABILITY);
			currentPage = this.drawSecurityPage(document, vulnerabilityIssuesPerRulesList, currentPage, firstPage, historyMeasureMap, headerLogoImage, footerImage);
			LOGGER.debug("Security page generated OK.");
		}

		if (ParamsUtils.reportConfigContainsSonarQubeIssueTypeConfigured(issueTypesToGenerate, SonarQubeIssueType.CODE_SMELL)) {
			LOGGER.debug("Drawing Maintainability page...");
			List<SonarQubeIssuesPerRule> codeSmellIssuesPerRulesList = SonarQubeDataUtils.filterIssueBreakdownByRuleType(issuesPerRuleList,
					Common.RuleType.CODE_SMELL);
			currentPage = this.drawMaintainabilityPage(document, codeSmellIssuesPerRulesList, currentPage, firstPage, historyMeasureMap, headerLogoImage,
					footerImage);
			LOGGER.debug("Maintainability page generated OK.");
		}

		LOGGER.debug("Drawing Security Review page...");
		
		// Raw map of hotspot categories grouped by priority, passed unchanged to the security
		// review drawer.
		Map sonarQubeHotspotsPerCategoriesByPriority = sonarQubeHotspotsBreakdown.getSonarQubeHotspotsPerCategoriesByPriorityMap();

		// Added after any category pages, so it is always the last page in the document.
		PDPage securityReviewPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
		document.addPage(securityReviewPage);
		
		// currentPage is incremented inside the stream block so the footer on this page shows the
		// next number.
		try (PDPageContentStream securityReviewPageContentStream = new PDPageContentStream(document, securityReviewPage)) {
			// Increase number of current page
			currentPage++;
			// Grey section on the right
			this.generateSecurityReviewLayout(securityReviewPageContentStream, firstPage);
			// General information block
			this.generateHeader(securityReviewPageContentStream, headerLogoImage, sonarQubeOverviewSummary);
			// Security Rating info
			this.drawSecurityReviewSummarySection(securityReviewPageContentStream, sonarQubeOverviewSummary.getSecurityReviewRating(),
					sonarQubeOverviewSummary.getSecurityHotspots(), sonarQubeHotspotsBreakdown);
			// Security Review block
			this.drawSecurityReviewMainSection(securityReviewPageContentStream, sonarQubeHotspotsPerCategoriesByPriority);
			// Footer
			ArtworkTool.drawHorizontalReportFooterSection(securityReviewPageContentStream, currentPage, footerImage, this.configuration.getLayout(), this.commonReportLabels, this.fonts);
		}
		
		LOGGER.debug("Security review page generated OK.");

		// Runs last, once every report page has been added to the document.
		DocumentUtils.generateLicenseWaterMark(document, this.configuration);

	}

	/**
	 * Draws the header shared by every page: the logo, then the number-of-projects and branch
	 * titles at y 573 in the label colour, then their values at y 555 in black. The fill colour
	 * stays in effect for later text, so each colour change must come before the text it applies
	 * to. The project count is centred on x 195, under its title, and the branch value starts at x
	 * 300, next to the branch icon at x 285.
	 */
	private void generateHeader(PDPageContentStream pageContentStream, PDImageXObject headerLogoImage,
			SonarQubeOverviewSummary sonarQubeOverviewSummary) throws IOException {
		LOGGER.debug("Generating header...");
		ArtworkTool.drawHorizontalHeaderLogo(pageContentStream, headerLogoImage);

		pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawText(pageContentStream, this.fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.number.of.projects.title"), 150,
				573);
		ArtworkTool.drawText(pageContentStream, this.fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.branch.label"), 300, 573);

		pageContentStream.setNonStrokingColor(Color.BLACK);
		ArtworkTool.drawCenterText(pageContentStream, this.fonts.getBoldFont(), 10, String.valueOf(sonarQubeOverviewSummary.getTotalProjects()), 195, 555);
		ArtworkTool.drawIcon(pageContentStream, this.icons.getBranchIcon(), 285, 570, 12, 12);
		ArtworkTool.drawText(pageContentStream, this.fonts.getRegularFont(), 10, ParamsUtils.getBranchValue(this.multiProjectReportData.getBranch()), 300, 555);
		LOGGER.debug("Header generated OK.");
		
	}

	/**
	 * Adds the bug pages, at least one even with no bug rules, and returns the updated page
	 * number. Each page repeats the header, summary, rating, activity chart and severity sections,
	 * and shows the next chunk of at most MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE rules. The list
	 * passed in is shortened as rows are drawn.
	 */
	private int drawReliabilityPage(PDDocument document, List<SonarQubeIssuesPerRule> bugIssuesPerRulesList, int currentPage, PDPage firstPage, Map<String, SonarQubeHistoryMeasure> historyMeasureMap, PDImageXObject headerLogoImage, PDImageXObject footerImage) throws IOException {

		// Counted once from the full list, before the loop removes drawn rules, so every page
		// shows the same totals.
		Map<String, Integer> bugRulesByStatusMap = SonarQubeDataUtils.getSonarqubeIssuesByStatusMap(bugIssuesPerRulesList);
		
		// Calculate number of complete pages required to generate report according to maximum number of bug rules per page
		int totalBugPages = bugIssuesPerRulesList.isEmpty() ? 1 : (int) Math.ceil((double) bugIssuesPerRulesList.size() / MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE);
		// 1-based index of the current page within this category, passed with the total so the
		// breakdown can show its position, e.g. page 2 of 3.
		int currentPageBugNumber = 0;
		
		// For example, with a limit of 10 rows, 25 rules give ceil(2.5) = 3 pages of 10, 10 and 5
		// rows, and an empty list still gives one page with an empty breakdown.
		for (int i = 0; i < totalBugPages; i++) {

			PDPage newPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
			// Pages are appended in order, so this page follows whatever the previous section
			// added.
			document.addPage(newPage);
			// Increase number of current page according to bug details
			currentPage++;

			try (PDPageContentStream contentStream = new PDPageContentStream(document, newPage)) {
				//  Grey section on the right
				this.generateCategoryLayout(contentStream, firstPage);
				// General information block
				this.generateHeader(contentStream, headerLogoImage, this.multiProjectReportData.getSonarQubeOverviewSummary());
				// Reliability summary section 
				this.drawCategorySummary(contentStream, bugRulesByStatusMap, SonarQubeIssueType.BUG.name());
				// Reliability rating section
				this.drawCategoryRatingSection(contentStream,
						ParamsUtils.getRating(this.multiProjectReportData.getSonarQubeOverviewSummary().getReliabilityRating()));
				// Reliability history activity section
				this.drawAggregatedHistoryActivitySection(document, contentStream,
						this.configuration.getUserLocale(), "bugs", historyMeasureMap);
				// Reliability severity distribution by bug number
				this.drawCategorySeveritySection(contentStream, this.multiProjectReportData.getIssuesBreakdown(), SonarQubeIssueType.BUG);
				// Reliability issues section/page
				List<SonarQubeIssuesPerRule> issuesToDrawList = bugIssuesPerRulesList.subList(0,
						Math.min(MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE, bugIssuesPerRulesList.size()));
				// Pre-increment makes the first page index 1 and the last equal to totalBugPages.
				this.drawIssueBreakdown(contentStream, issuesToDrawList, SonarQubeIssueType.BUG, totalBugPages, ++currentPageBugNumber);
				// Removing the drawn rules makes the next iteration's subList(0, ...) start at the
				// next chunk.
				bugIssuesPerRulesList.removeAll(issuesToDrawList);
				// Footer
				ArtworkTool.drawHorizontalReportFooterSection(contentStream, currentPage, footerImage, this.configuration.getLayout(), this.commonReportLabels, this.fonts);
			}
		}
		
		// The page number of the last page added here, which the caller continues from.
		return currentPage;

	}

	/**
	 * Same paging scheme as the bug pages, applied to vulnerability rules with the security rating
	 * and the vulnerabilities history metric; it returns the updated page number and shortens the
	 * list passed in.
	 */
	private int drawSecurityPage(PDDocument document, List<SonarQubeIssuesPerRule> vulnerabilityIssuesPerRulesList, int currentPage, PDPage firstPage, Map<String, SonarQubeHistoryMeasure> historyMeasureMap, PDImageXObject headerLogoImage, PDImageXObject footerImage) throws IOException {
		// Computed before any rules are removed, so each vulnerability page shows the totals of
		// the full list.
		Map<String, Integer> vulnerabilityRulesByStatusMap = SonarQubeDataUtils
				.getSonarqubeIssuesByStatusMap(vulnerabilityIssuesPerRulesList);
		// Rounds up so a partly filled last page is counted, and empty input still gives one page.
		int totalVulnerabilityPages = vulnerabilityIssuesPerRulesList.isEmpty() ? 1
				: (int) Math.ceil((double) vulnerabilityIssuesPerRulesList.size() / MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE);
		int currentPageVulnerabilityNumber = 0;

		for (int i = 0; i < totalVulnerabilityPages; i++) {

			PDPage newPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
			document.addPage(newPage);

			// Incremented before drawing so the footer shows this page's number in the whole
			// document.
			currentPage++;
			try (PDPageContentStream contentStream = new PDPageContentStream(document, newPage)) {

				// Grey section on the right
				this.generateCategoryLayout(contentStream, firstPage);
				// General information block
				this.generateHeader(contentStream, headerLogoImage,
						this.multiProjectReportData.getSonarQubeOverviewSummary());
				// Security summary section 
				this.drawCategorySummary(contentStream, vulnerabilityRulesByStatusMap,
						SonarQubeIssueType.VULNERABILITY.name());
				// Security rating section
				this.drawCategoryRatingSection(contentStream,
						ParamsUtils.getRating(this.multiProjectReportData.getSonarQubeOverviewSummary().getSecurityRating()));
				// Security history activity section
				this.drawAggregatedHistoryActivitySection(document, contentStream,
						this.configuration.getUserLocale(), "vulnerabilities", historyMeasureMap);
				// Security severity distribution by vulnerability number
				this.drawCategorySeveritySection(contentStream, this.multiProjectReportData.getIssuesBreakdown(), SonarQubeIssueType.VULNERABILITY);
				// Security issues section/page
				List<SonarQubeIssuesPerRule> issuesToDrawList = vulnerabilityIssuesPerRulesList.subList(0,
						Math.min(MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE, vulnerabilityIssuesPerRulesList.size()));
				// Passes this page's 1-based position and the category's page total to the
				// breakdown table.
				this.drawIssueBreakdown(contentStream, issuesToDrawList, SonarQubeIssueType.VULNERABILITY, totalVulnerabilityPages, ++currentPageVulnerabilityNumber);
				// Shortens the list so the next page starts with the first rule not yet drawn.
				vulnerabilityIssuesPerRulesList.removeAll(issuesToDrawList);
				// Footer
				ArtworkTool.drawHorizontalReportFooterSection(contentStream, currentPage, footerImage,
						this.configuration.getLayout(), this.commonReportLabels, this.fonts);
			}
		}
		
		// Returned so the caller's counter continues after the last vulnerability page.
		return currentPage;
	}

	/**
	 * Same paging scheme again for code smell rules, with the maintainability rating and the
	 * code_smells history metric; it returns the updated page number and shortens the list passed
	 * in.
	 */
	private int drawMaintainabilityPage(PDDocument document, List<SonarQubeIssuesPerRule> codeSmellIssuesPerRulesList, int currentPage, PDPage firstPage, Map<String, SonarQubeHistoryMeasure> historyMeasureMap, PDImageXObject headerLogoImage, PDImageXObject footerImage) throws IOException {
		// Taken from the full list before the loop removes rows, so all code smell pages share one
		// summary.
		Map<String, Integer> codeSmellRulesByStatusMap = SonarQubeDataUtils
				.getSonarqubeIssuesByStatusMap(codeSmellIssuesPerRulesList);
		// Calculate number of complete pages required to generate report according to
		// maximum number of code smell rules per page
		int totalCodeSmellsPages = codeSmellIssuesPerRulesList.isEmpty() ? 1
				: (int) Math.ceil((double) codeSmellIssuesPerRulesList.size() / MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE);
		// Index of the code smell page being drawn, counted from 1 by the pre-increment in the
		// breakdown call.
		int currentPageCodeSmellNumber = 0;

		// Runs at least once because the page total is at least 1.
		for (int i = 0; i < totalCodeSmellsPages; i++) {

			PDPage newPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
			document.addPage(newPage);
			// Increase number of current page according to code smells details
			currentPage++;
			try (PDPageContentStream contentStream = new PDPageContentStream(document, newPage)) {
				// Grey section on the right
				this.generateCategoryLayout(contentStream, firstPage);
				// General information block
				this.generateHeader(contentStream, headerLogoImage,
						this.multiProjectReportData.getSonarQubeOverviewSummary());
				// Maintainability summary section
				this.drawCategorySummary(contentStream, codeSmellRulesByStatusMap,
						SonarQubeIssueType.CODE_SMELL.name());
				// Maintainability rating section
				this.drawCategoryRatingSection(contentStream,
						ParamsUtils.getRating(this.multiProjectReportData.getSonarQubeOverviewSummary().getMaintainabilityRating()));
				// Maintainability history activity section
				this.drawAggregatedHistoryActivitySection(document, contentStream,
						this.configuration.getUserLocale(), "code_smells", historyMeasureMap);
				// Maintainability severity distribution by code smells number
				this.drawCategorySeveritySection(contentStream, this.multiProjectReportData.getIssuesBreakdown(), SonarQubeIssueType.CODE_SMELL);
				// Maintainability issues section/page
				List<SonarQubeIssuesPerRule> issuesToDrawList = codeSmellIssuesPerRulesList.subList(0, Math.min(MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE, codeSmellIssuesPerRulesList.size()));
				this.drawIssueBreakdown(contentStream, issuesToDrawList, SonarQubeIssueType.CODE_SMELL,
						totalCodeSmellsPages, ++currentPageCodeSmellNumber);
				// Drops the rules just drawn, so the next subList(0, ...) picks up the following
				// chunk.
				codeSmellIssuesPerRulesList.removeAll(issuesToDrawList);
				// Footer
				ArtworkTool.drawHorizontalReportFooterSection(contentStream, currentPage, footerImage,
						this.configuration.getLayout(), this.commonReportLabels, this.fonts);
			}
		}
		
		// The page number of the last code smell page, which the caller uses for the security
		// review page.
		return currentPage;
	}
	
	
	/**
	 * Draws the activity title and one chart combining every project's history for metricKey into
	 * the box at (35, 250), 160 by 110 points. If no project has history, a "no activity" message is
	 * drawn instead.
	 */
	private void drawAggregatedHistoryActivitySection(PDDocument document, PDPageContentStream contentStream,
			Locale userLocale, String metricKey, Map<String, SonarQubeHistoryMeasure> historyMeasureMap) throws IOException {

		// metricKey is one of the history metric names passed by the category pages: bugs,
		// vulnerabilities or code_smells.
		LOGGER.debug("Drawing aggregated activity section for {} ...", metricKey);

		// The icon and the title sit at y 370, just above the 110-point chart box, whose top edge
		// is at 250 + 110 = 360.
		ArtworkTool.drawIcon(contentStream, this.icons.getListIcons(), 35, 370, 16, 16);
		contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.activity.label"), 55, 370);

		// Maps project key to a map from metricKey to that project's chart series; each inner map
		// holds only the one metric drawn here.
		Map<String, Map<String, ActivityReportData>> activityReportData = new HashMap<>();
		// Holds every key of the history map, including projects whose measure is null; this full
		// list is what the chart generator receives.
		List<String> projectKeysList = new ArrayList<>(historyMeasureMap.keySet());

		for (String projectKey : projectKeysList) {
			Map<String, ActivityReportData> activityReportDataByProject = new HashMap<>();
			SonarQubeHistoryMeasure sonarQubeHistoryMeasure = historyMeasureMap.get(projectKey);
			// Projects with no measure get no series, and if none have one the map stays empty and
			// the no-activity branch is drawn.
			if (sonarQubeHistoryMeasure != null) {
				activityReportDataByProject.put(metricKey,
						generateChartSeriesForMetric(sonarQubeHistoryMeasure, metricKey));
				activityReportData.put(projectKey, activityReportDataByProject);
			}
		}

		if (!activityReportData.isEmpty()) {

			// All projects' series are merged into one chart, so the page shows one aggregated
			// curve and not one per project.
			BufferedImage aggregatedActivityChartForMetric = generateAggregatedActivityChartForMetric(projectKeysList,
					metricKey, userLocale, activityReportData);
			ArtworkTool.drawImage(document, contentStream, aggregatedActivityChartForMetric, 35, 250, 160, 110);

		} else {
			// The white box fills the chart area so the message sits in the same space the chart
			// would take.
			ArtworkTool.drawRectangle(contentStream, 35, 250, 160, 110, Color.WHITE);
			contentStream.setNonStrokingColor(CommonReportColors.REPORT_NO_ISSUES_FOUND_TEXT_COLOR);
			// Centred at x 110 = 35 + 160 / 2 and y 305 = 250 + 110 / 2, the middle of the chart
			// box.
			ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 12, this.messages
					.getString("single.project.report.no.activity.message"), 110, 305);
		}

		LOGGER.debug("Aggregated activity section for {} created OK.", metricKey);

	}

	/**
	 * Builds the aggregated series for metricKey and renders it as an area chart image for the
	 * activity section.
	 */
	private BufferedImage generateAggregatedActivityChartForMetric(List<String> projectKeysList, String metricKey, Locale userLocale,
			Map<String, Map<String, ActivityReportData>> activityReportData) {

		LOGGER.debug("Generating evolution section for {}...", metricKey);

		// Uses ActivityPeriod.ALL, so the combined series covers the full history of each project
		// listed in projectKeysList.
		ActivityReportData dataSeries = ChartUtils.generateChartSeriesForMetric(metricKey, ChartUtils.ActivityPeriod.ALL, projectKeysList, activityReportData);
		// The label key is built from the metric name, e.g. bugs gives
		// single.project.report.bugs.label, so every metric passed in needs a matching entry in
		// the shared bundle.
		String metricLabel = this.messages.getString("single.project.report." + metricKey +".label");
		// Rendered at 1250 by 625 pixels from a one-element series list; drawImage then places it
		// in the 160 by 110 point box.
		return ChartUtils.createAreaChart(1250, 625, Collections.singletonList(dataSeries), metricLabel, userLocale);

	}

}
