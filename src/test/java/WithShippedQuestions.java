import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/*
 * Each test plays on the shipped questions.txt in its working directory (target/classes),
 * and what was there before is put back after it.
 */
abstract class WithShippedQuestions
{
	static final Path FILE = Path.of("questions.txt");
	static final Path SHIPPED = Path.of("../../src/main/resources/questions.txt");
	private byte[] before;

	@BeforeEach
	void startFromShipped() throws Exception {
		before = Files.readAllBytes(FILE);
		Files.copy(SHIPPED, FILE, StandardCopyOption.REPLACE_EXISTING);
	}

	@AfterEach
	void putBack() throws Exception {
		Files.write(FILE, before);
	}
}
