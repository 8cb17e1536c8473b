import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/*
 * Each test plays on a copy of the shipped questions.txt in its working directory (target),
 * apart from the bundled one in target/classes, and the copy is removed after it.
 */
abstract class WithShippedQuestions
{
	static final Path FILE = Path.of("questions.txt");
	static final Path SHIPPED = Path.of("../src/main/resources/questions.txt");

	@BeforeEach
	void startFromShipped() throws Exception {
		Files.copy(SHIPPED, FILE, StandardCopyOption.REPLACE_EXISTING);
	}

	@AfterEach
	void removeCopy() throws Exception {
		Files.delete(FILE);
	}
}
