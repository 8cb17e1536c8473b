/*
 * play swaps System.in and System.out for byte streams, runs main until the typed input is used
 * up, and returns everything printed. The finally block restores the real streams even if main
 * throws.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/*
 * Plays the console game through main, with typed answers.
 */
class Questions20ApplicationTest extends WithShippedQuestions
{
	private static String play(String typed) {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(typed.getBytes()));
		System.setOut(new PrintStream(shown, true));
		try {
			Questions20Application.main(new String[0]);
		}
		finally {
			System.setIn(in);
			System.setOut(out);
		}
		return shown.toString();
	}

	@Test
	void rightGuessEndsTheRound() {
		// The output ends at the Play Again prompt with no newline, because the last answer, n,
		// ends the game.
		assertEquals("Is it an animal? Does it bark? Is it a dog? I got it!! Play Again? ",
				play("y\ny\ny\nn\n"));
	}

	@Test
	void wrongGuessLearnsTheObjectAndPlayAgainReachesIt() throws Exception {
		// Empty answers count as no, both to a question and to the new question's answer.
		String shown = play("n\nn\nboat\nDoes it float?\n\ny\nn\n\ny\nn\n");

		assertTrue(shown.contains("distinguish between a car and a boat:"));
		// The empty answer after the question means No for boat, so float's No link is boat (6)
		// and its Yes link is car (2).
		assertEquals(List.of("-1\t5\t1\tIs it an animal?", "0\t4\t3\tDoes it bark?",
				"5\t-1\t-1\tIs it a car?", "1\t-1\t-1\tIs it a dog?", "1\t-1\t-1\tIs it a cat?",
				"0\t6\t2\tDoes it float?", "5\t-1\t-1\tIs it a boat?"), Files.readAllLines(FILE));
		assertTrue(shown.endsWith("Play Again? Is it an animal? Does it float? Is it a boat? "
				+ "I got it!! Play Again? "));
	}
}
