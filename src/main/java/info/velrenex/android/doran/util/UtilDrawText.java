/*
 * Wraps text to a rect's width and draws the lines as one block placed by Gravity, each line
 * centred inside that block.
 */
package info.velrenex.android.doran.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

public class UtilDrawText {
	/**
	 * Breaks the text into lines that fit the rect's width and places the block by gravity.
	 */
	public static void drawText(Canvas canvas, String text, Paint paint, RectF rect, int gravity) {
		List<String> lines = new ArrayList<String>();
		// An empty part, such as one between two newlines, still gives one empty line, because the
		// loop body runs once.
		for (String part : text.split("\n")) {
			do {
				// Taking at least one character means a glyph wider than the rect still moves the
				// loop forward.
				int n = Math.min(part.length(), Math.max(1, paint.breakText(part, true, rect.width(), null)));
				// 単語の途中で切らない
				int space = part.lastIndexOf(' ', n);
				// The break falls back to the last space only when the part doesn't fit and that
				// space isn't at index 0.
				if (n < part.length() && space > 0) n = space;
				lines.add(part.substring(0, n));
				// trim drops the space left at the start of the next line.
				part = part.substring(n).trim();
			} while (part.length() > 0);
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		float lineHeight = fm.descent - fm.ascent;
		float width = 0;
		for (String line : lines) width = Math.max(width, paint.measureText(line));
		Rect out = new Rect();
		Rect container = new Rect();
		rect.round(container);
		// The block is as wide as the widest line and as tall as lineHeight times the line count.
		Gravity.apply(gravity, (int) width, (int) (lineHeight * lines.size()), container, out);
		for (int i = 0; i < lines.size(); i++) {
			float x = out.left + (width - paint.measureText(lines.get(i))) / 2;
			// Ascent is negative, so subtracting it puts the first baseline one ascent below the
			// block's top.
			canvas.drawText(lines.get(i), x, out.top + i * lineHeight - fm.ascent, paint);
		}
	}
}
