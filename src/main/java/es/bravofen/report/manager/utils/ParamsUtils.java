package es.bravofen.report.manager.utils;

import es.bravofen.report.manager.data.OwaspTop10ReportData;
import es.lornelio.api.SonarQubeHistoryMeasure;
import es.lornelio.api.SonarQubeProject;
import es.lornelio.api.SonarQubeProjectSummary;
import es.lornelio.model.SonarQubeIssueType;
import es.lornelio.model.SonarqubeProjectVersion;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sonar.api.internal.apachecommons.lang.StringUtils;

/**
 * 
 * This class provides methods implementations for several utility functions related to params.
 * 
 */
public class ParamsUtils {

  public static final String HYPHEN_CHAR = "-";
  
  public static final String OTHERS_LANGUAGE_PARAM="Others"; 
  
  public static final String MAIN_BRANCH_PARAM = "main branch";

  public static final String PERCENTAGE_CHAR = "%";

  public static final String EMPTY_PARAM = "";

  public static final String COMMA_CHARACTER_PARAM = ",";

  public static final String DOT_PARAM = ".";

  public static final String ZERO_STRING_VALUE_PARAM = "0";

  public static final String SEVERITY_HOTSPOTS_PARAM = "HOTSPOTS";

  public static final String PERCENTAGE_PARAM = "%";

  public static final String CWE_ID_PARAM = "CWE-";

  public static final String BLANK_SPACE_PARAM = " ";

  public static final String LEFT_BRACKET_PARAM = "[";

  public static final String RIGHT_BRACKET_PARAM = "]";

  public static final String SPANISH_LOCALE_LANGUAGE_PARAM = "es";

  /**
   * Matches a parenthesised span that holds an anchor with both href and target attributes, and
   * removes the whole span, brackets included. The character class after the closing tag stops at
   * the first backslash or closing bracket, and the reluctant quantifiers keep two such spans on
   * one line from merging into one match.
   */
  public static final String HTML_LINK_WITH_PARENS_REGEX = "\\(.*?<a\\s+href=['\"][^'\"]*['\"]\\s*target=['\"][^'\"]*['\"]>.*?</a>[^\\\\)]*\\)";

  public static final String BLOCKER = "BLOCKER"; //NOSONAR

  public static final String CRITICAL = "CRITICAL"; //NOSONAR

  public static final String MAJOR = "MAJOR"; //NOSONAR

  public static final String MINOR = "MINOR"; //NOSONAR

  public static final String INFO = "INFO"; //NOSONAR

  /**
   * Ordered from most to least severe, and cannot be modified by callers.
   */
  public static final List<String> SEVERITY_LIST = Collections.unmodifiableList(
          Arrays.asList(BLOCKER, CRITICAL, MAJOR, MINOR, INFO));

  public static final String DOTS_LINE = "... ... ...";

  public static final String THREE_DOTS_PARAM = "...";

  public static final int MAX_CWE_RULE_NAME_LENGTH = 75;

  public static final String HOTSPOTS = "HOTSPOTS";

  public static final String  CWE_TOP_25_DEFAULT_YEAR = "2023";

  public static final String  CWE_TOP_25_PREFIX_PARAM = "CWE-";

  public static final String  CWE_VIOLATIONS = "cweviolations";

  public static final String  CWE_FACTOR_RISK = "cwefactorrisk";

  public static final String  CWE_TECHNICAL_DEBT = "cwetechnicaldebt";

  public static final String CWE_VIOLATIONS_DENSITY = "cweviolationsdensity";

  public static final String  REQUIREMENT_RATING_LABEL_I18N_KEY = "asvs.vertical.report.rating.requirement.%s";

  /**
   * Group 1 captures the anchor's inner text. The reluctant match keeps each link separate, so "<a
   * x>A</a> and <a y>B</a>" becomes "A and B".
   */
  public static final String LINK_REGEX = "<a\\s+[^>]*>(.*?)</a>";

  private static final int MAX_PROJECT_BRANCH_NAME_LENGTH = 20;

  private static final int MAX_PROJECT_VERSION_NAME_LENGTH = 20;

  public static final String CHECK_MARK_CHARACTER = "✔";

  public static final String ASVS_TITLE_PARAM = "ASVS ";

  public static final String PIE_CHART_PARAM = "pie-chart";

  public static final String RATING_ASVS_PARAM = "Rating ASVS";

  private static final Logger LOGGER = LoggerFactory.getLogger(ParamsUtils.class);

  /**
   * Private constructor
   */
  private ParamsUtils() {
  }

  /**
   * Check if the object parameter has a value.
   *
   * @param parameter parameter
   * 
   * @return True if has any value or false otherwise.
   */
  public static boolean hasValue(Object parameter) {
    // Judges by toString(), so an object whose text is empty counts as having no value, while a
    // string of spaces counts as having one.
    return parameter != null && !parameter.toString().isEmpty();
  }

  /**
   * Get the parameter list from a string.
   *
   * @param parameter List parameter
   * 
   * @return List with the comma separated values, or an empty list otherwise.
   */
  public static List<String> getParameterList(String parameter) {
    List<String> list = new ArrayList<>();
    try {
      if (parameter == null) {
        parameter = EMPTY_PARAM;
      }
      // StringTokenizer skips empty fields between adjacent commas, so "a,,b" gives [a, b]. A
      // field of only spaces still yields an empty token after trimming.
      StringTokenizer st = new StringTokenizer(parameter, COMMA_CHARACTER_PARAM);
      String token;
      while (st.hasMoreTokens()) {
        token = st.nextToken().trim();
        // Duplicates are checked after trimming and the first occurrence keeps its place, so "a,
        // b,a , c" gives [a, b, c].
        if (!list.contains(token)) {
          list.add(token);
        }
      }
    } catch (Exception e) {
      return list;
    }
    return list;
  }

  /**
   * Validate the parameter and if is null or empty return hyphen character.
   * 
   * @param parameter parameter
   * 
   * @return parameter or hyphen character.
   */
  public static String getReportHeaderParamValue(String parameter) {
    return !hasValue(parameter) ? HYPHEN_CHAR : parameter;
  }

  /**
   * Check if the map parameter has a value.
   * 
   * @param map Map parameter.
   * 
   * @return True if has a value or false otherwise.
   */
  public static boolean mapHasValue(Map<?, ?> map) {
    return map != null && !map.isEmpty();
  }
  
  
  /**
   * Check if the list parameter has a value.
   * 
   * @param list List of elements parameter.
   * 
   * @return True if has a value or false otherwise.
   */
  public static boolean listHasValue(List<?> list) {
    return list != null && !list.isEmpty();
  }

  
  /**
   * Validate the history measures object received from SonarQube.
   * 
   * @param historyMeasure SonarQubeHistoryMeasure object.
   * @param key Metric key from the SonarQube history measure values.
   *  
   * @return True if the object has a valid historic values or false otherwise.
   */
  public static boolean isValidHistoryMeasures(SonarQubeHistoryMeasure historyMeasure, String key) {

    if (historyMeasure == null) {
      return false;
    }

    if (!mapHasValue(historyMeasure.getHistoryMetricMapValues())) {
      return false;
    }

    // At least two history values are required, so a key with a single point is rejected.
    return listHasValue(historyMeasure.getHistoryMetricMapValues().get(key))
            && historyMeasure.getHistoryMetricMapValues().get(key).size() > 1;
  }
  
  /**
   * Validate if the Sonar issue type list contains a specific Sonar issue type.
   * 
   * @param issueTypes SonarQubeIssueType objects to compare.
   * @param label Sonar Issue type to look for.
   * 
   * @return True if the list contains ALL or the given issue type, false otherwise.
   */
  public static boolean reportConfigContainsSonarQubeIssueTypeConfigured(SonarQubeIssueType[] issueTypes,
          SonarQubeIssueType label) {
    for (SonarQubeIssueType issue : issueTypes) {
      // ALL matches any label. A null array or element throws, and a null label throws only when
      // the loop reaches a non-ALL entry.
      if (issue == SonarQubeIssueType.ALL || issue.name().equals(label.name())) {
        return true;
      }
    }
    return false; //NOSONAR
  }
  
  
  
  /**
   * Verifies the data of the OWASP top 10 report that is present inside the ReportData.
   * 
   * @param reportData Data object.
   */
  public static void checkReportData(OwaspTop10ReportData reportData) {

    if (reportData == null) {
      // A null report is a NullPointerException, while a missing member is an
      // IllegalArgumentException from checkParameter.
      throw new NullPointerException("OwaspTop10ReportData can not be null.");
    }

    checkParameter(reportData.getOwaspReport(), "Owasp Report");
    checkParameter(reportData.getSonarQubeProjectSummary(), "SonarQube project summary");

    // Zero and negative totals are both rejected.
    if (reportData.getTotalProjects() <= 0) {
      throw new IllegalArgumentException(
              "The total projects parameter is necessary to generate and you have not provided a valid value. "
                      + "Please, check your report data and provide a valid value");
    }
  }
  
  
  /**
   * Verifies the data of the OWASP top 10 report parameter.
   * 
   * @param parameter Parameter to check.
   * @param name Description of the parameter.
   */
  public static void checkParameter(Object parameter, String name) {
    if (parameter == null) {
      throw new IllegalArgumentException("The " + name
              + " parameter is necessary to generate the Owasp Top 10 Report, please, check your report data and provide it.");
    }
  }

  /**
   * Method to get the description of a ASVS requirement removing the link (in case of having one).
   * 
   * @param description Description of a ASVS requirement.
   * 
   * @return ASVS requirement description without links.
   */
  public static String getASVSRequirementDescriptionWithoutLink(String description) {
    // If matching fails, the input is returned unchanged and untrimmed. A null description ends up
    // here and comes back as null.
    String requirementDescription = description;
    try {
      // Initialize the Pattern.
      Pattern pattern = Pattern.compile(HTML_LINK_WITH_PARENS_REGEX, Pattern.CASE_INSENSITIVE);
      // Initialize the Matcher
      Matcher matcher = pattern.matcher(requirementDescription);
      // Replace all occurrences
      requirementDescription = matcher.replaceAll("");
      // Remove left or right spaces
      requirementDescription = requirementDescription.trim();
    } catch (Exception e) {
      LOGGER.error("Error processing description ({}), reason: {}", description, e.getMessage());
      LOGGER.debug("Error processing description ({})", description, e);
    }
    return requirementDescription;
  }

  /**
   * Receiving a list of CWE categories returns a formatted string to add breakdown links to the sonar dashboard.
   * Returns an empty string if the list is empty or null.
   * 
   * @param cweClassifications List of CWEs classifications.
   * 
   * @return List of CWEs classification as string.
   */
  public static String getCategoriesForBreakdown(List<String> cweClassifications) {
    if (cweClassifications == null || cweClassifications.isEmpty()) {
      return EMPTY_PARAM;
    }

    // The set keeps first-seen order and drops duplicates after prefixing, so ["79", "CWE-79",
    // "89"] gives "CWE-79 CWE-89". The prefix check is case-sensitive, and a null element throws.
    Set<String> cwes = new LinkedHashSet<>();
    cweClassifications.forEach(cwe -> {
      if (cwe.startsWith(CWE_ID_PARAM)) {
        cwes.add(cwe);
      } else {
        cwes.add(CWE_ID_PARAM + cwe);
      }
    });

    return String.join(BLANK_SPACE_PARAM, cwes);
  }

  /**
   * Getter for the application rating attribute.
   * 
   * @param projectRating Project rating value from the SonarQube summary.
   * 
   * @return Project rating value or 'A' per default.
   */
  public static String getRating(String projectRating) {
    return !hasValue(projectRating) ? "A" : projectRating;
  }
  
  /**
   * Getter for the size app rating attribute.
   * 
   * @param projectSizeRating Size app rating value from the SonarQube summary.
   * 
   * @return Project size rating value or hyphen character per default.
   */
  public static String getSizeRating(String projectSizeRating) {
    return !hasValue(projectSizeRating) ? HYPHEN_CHAR : projectSizeRating;
  }

  /**
   * Get the string value of the incoming parameter or&nbsp;0 in case of not having this.
   * 
   * @param valueFromSonarQube incoming parameter.
   * 
   * @return Incoming parameter or&nbsp;0
   */
  public static String getStringValueForReport(String valueFromSonarQube) {
    return hasValue(valueFromSonarQube) ? valueFromSonarQube : ZERO_STRING_VALUE_PARAM;
  }

  
  /**
   * Get the branch value if has a value or "main branch" per default. 
   * 
   * @param branchName Branch name may come null or with <b>empty</b> value.
   * 
   * @return If the parameter has a value is returned the same value otherwise we return "main branch".
   */
  public static String getBranchValue(String branchName) {
    // The abbreviation counts the three dots within the limit, so a 25-character name becomes its
    // first 17 characters plus "...". A name of spaces is kept as it is.
    return !hasValue(branchName) ? MAIN_BRANCH_PARAM : StringUtils.abbreviate(branchName, MAX_PROJECT_BRANCH_NAME_LENGTH);
  }

  /**
   * Getter for the product version value. If no value is returned, per default a hyphen is returned.
   * We assume that in the summary will only be one project version, so in case of having more than one
   * SQ project we are going to take the first one (position cero).
   * 
   * @param summary Summary SQ Project object summary.
   * 
   * @return Project version value. 
   */
  public static String getProjectVersionValue(SonarQubeProjectSummary summary) {
    // A null summary throws. Only the first version is read, and a null first entry or an empty
    // version gives a hyphen.
    List<SonarqubeProjectVersion> versions = summary.getProjectVersions();
    if (!listHasValue(versions)) {
      return HYPHEN_CHAR;
    }
    SonarqubeProjectVersion projectVersion = versions.get(0);
    if (projectVersion != null) {
      // Ensure getProjectVersion() does not return null.
      String version = projectVersion.getProjectVersion();
      // Cut to at most 20 characters in the same way as branch names.
      return hasValue(version) ? StringUtils.abbreviate(version, MAX_PROJECT_VERSION_NAME_LENGTH) : HYPHEN_CHAR;
    } else {
      return HYPHEN_CHAR;
    }
  }


  /**
   * The method generates a complete internationalization (i18n) key for the description for each requirement
   * considering the prefix label 'asvs.vertical.report.rating.requirement.' and adding the requirement rating value.
   * Example: "asvs.vertical.report.rating.requirement.2.1.3" 
   * 
   * @param asvsRequirementRatingKey Rating key from the ASVS summary.
   * 
   * @return Internationalization (i18n) key for get the requirement description from the ASVS standard.
   */
  public static String getRequirementRatingLabel(String asvsRequirementRatingKey) {
    // Formats without checking the key, so a null key gives a key ending in "requirement.null".
    return String.format(REQUIREMENT_RATING_LABEL_I18N_KEY, asvsRequirementRatingKey);
  }


  /**
   * Return value encoded.
   * 
   * @param valueToEncode value to encode.
   * 
   * @return Return value encoded.
   */
  public static String getEncodedValue(String valueToEncode) {
    try {
      // UTF-8 is always supported, so in practice the catch is not reached. A null value throws a
      // NullPointerException, which is not caught. Spaces are encoded as "+".
      return URLEncoder.encode(valueToEncode, StandardCharsets.UTF_8.name());
    } catch (UnsupportedEncodingException e) {
      LOGGER.error("Error encoding value ({}), reason: {}. We return empty string...", valueToEncode, e.getMessage());
      LOGGER.debug("Error encoding value ({}). We return empty string...", valueToEncode, e);
    }
    return EMPTY_PARAM;
  }


  /**
   * Return value decoded.
   * 
   * @param valueToDecode Value to decode.
   * 
   * @return Return value decoded.
   */
  public static String getDecodedValue(String valueToDecode) {
    try {
      // "+" decodes to a space. A malformed percent sequence throws an IllegalArgumentException,
      // which is not caught here.
      return URLDecoder.decode(valueToDecode, StandardCharsets.UTF_8.name());
    } catch (UnsupportedEncodingException e) {
      LOGGER.error("Error decoding value ({}), reason: {}. We return empty string...", valueToDecode, e.getMessage());
      LOGGER.debug("Error decoding value ({}). We return empty string...", valueToDecode, e);
    }
    return EMPTY_PARAM;
  }


  /**
   * Return the description from a requirement with every HTML link replaced by its inner text.
   * 
   * @param requirementDescription Description of the requirement to process.
   * 
   * @return Requirement description without HTML link tags.
   */
  public static String getASVSRequirementDescriptionForPDF(String requirementDescription) {
    // Null and empty input are returned exactly as received.
    if (!hasValue(requirementDescription)) {
      return requirementDescription;
    }
    return requirementDescription.replaceAll(LINK_REGEX, "$1");
  }

  /**
   * Return the branch for the dashboard consult/selection. 
   * 
   * @param branchName Branch name selected.
   * @param pullRequest Pull Request name selected.
   * @param project SonarQubeProject object.
   * 
   * @return Return the branch for the dashboard consult/selection. 
   */
  public static String getSelectedBranch(String branchName, String pullRequest, SonarQubeProject project) {
    // The returned name always comes from the project. The arguments only choose between the main
    // branch name, used when both are absent, and the project's branch name. A project without a
    // main branch throws in the first case.
    return (!hasValue(branchName) && !hasValue(pullRequest)) ? project.getMainBranch().getName() : project.getBranchName();
  }
}
