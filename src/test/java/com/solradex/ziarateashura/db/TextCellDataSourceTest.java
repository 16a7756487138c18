/*
 * Opens the bundled database through TextCellDataSource and checks that findAll returns six rows,
 * comparing the first and last rows' two text columns.
 */
package com.solradex.ziarateashura.db;

import static org.junit.Assert.assertEquals;

import com.solradex.ziarateashura.AppTest;

import org.junit.Test;

import java.util.List;

public class TextCellDataSourceTest extends AppTest {

	@Test
	public void openThenFindAllGivesTheBundledRowsInIdOrder() {
		TextCellDataSource source = new TextCellDataSource(app());
		source.open();
		List<TextCell> cells = source.findAll();

		// Index 0 and index 5 are the first and last rows in id order.
		assertEquals(6, cells.size());
		assertEquals("\u0627\u0644\u0633\u0644\u0627\u0645 \u0639\u0644\u064a\u0643\u0645", cells.get(0).getAName());
		assertEquals("\u0633\u0644\u0627\u0645 \u0628\u0631 \u0634\u0645\u0627", cells.get(0).getPName());
		assertEquals("\u0645\u0639 \u0627\u0644\u0633\u0644\u0627\u0645\u0629", cells.get(5).getAName());
		assertEquals("\u0628\u0647 \u0633\u0644\u0627\u0645\u062a", cells.get(5).getPName());
	}
}
