package ru.bradavik.asko.k;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class TextUtils2Test {

    @Test
    public void datesShowInTheFieldAndListFormats() {
        // A date field, and a list date that carries a time, show as day, short month, year.
        assertEquals("12 янв 2020", TextUtils2.INSTANCE.formatDate("2020-01-12"));
        assertEquals("05 сен 2021", TextUtils2.INSTANCE.formatDate("2021-09-05 23:59:00"));
        assertEquals("12 янв 2020 10:05", TextUtils2.INSTANCE.formatDisplayDate("2020-01-12 10:05:00"));
        // Empty and unreadable values show nothing rather than failing.
        assertEquals("", TextUtils2.INSTANCE.formatDate(""));
        assertEquals("", TextUtils2.INSTANCE.formatDate("0000-00-00"));
        assertEquals("-", TextUtils2.INSTANCE.formatDisplayDate("soon"));
    }

    @Test
    public void parseDateKeepsTheTimeOfAServerDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TextUtils2.INSTANCE.parseDate("2020-01-12 10:05:00"));
        assertEquals(10, calendar.get(Calendar.HOUR_OF_DAY));
        calendar.setTime(TextUtils2.INSTANCE.parseDate("2020-01-12"));
        assertEquals(12, calendar.get(Calendar.DAY_OF_MONTH));
        // The server form that formatDate(Date) writes reads back to the same second.
        Date now = new Date(System.currentTimeMillis() / 1000 * 1000);
        assertEquals(now, TextUtils2.INSTANCE.parseDate(TextUtils2.INSTANCE.formatDate(now)));
    }

    @Test
    public void fileHashIsTheMd5OfItsBytes() throws Exception {
        File file = File.createTempFile("capture", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", TextUtils2.INSTANCE.calculateHash(file));
        // A file larger than one read block hashes the same as the string of its bytes.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 3000; i++) {
            text.append("step").append(i);
        }
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(TextUtils2.INSTANCE.hashString(text.toString()), TextUtils2.INSTANCE.calculateHash(file));
    }
}
