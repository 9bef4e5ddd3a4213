/*
 * Exposes Table2022 in this package with no added members or behavior.
 */
package calendar.holidays;

import app.calendar.Table2022;

public class ItalianHolidayBase extends Table2022 {
}
