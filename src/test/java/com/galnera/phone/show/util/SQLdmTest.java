/*
 * Checks that each SQLdm query closes the database it opens. It counts this process's file
 * descriptors on data.db before and after a run of queries that must each return rows.
 */
package com.galnera.phone.show.util;

import static org.junit.Assert.*;

import com.galnera.phone.show.AppCase;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

public class SQLdmTest extends AppCase {
    /** This process's open files on the app's copied database. */
    private static long openHandles() throws IOException {
        // Reads Linux's /proc/self/fd, where each entry links to an open file, so the count works
        // only on a Linux JVM.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().endsWith("/databases/data.db");
                } catch (IOException e) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void everyQueryClosesTheDatabaseItOpens() throws IOException {
        // A first query runs before the baseline, so whatever it leaves open is counted in before;
        // only later leaks change the total.
        SQLdm.queryData();
        long before = openHandles();
        assertFalse(SQLdm.queryDataJing("动漫").isEmpty());
        assertFalse(SQLdm.queryDataJingSearch("星空").isEmpty());
        assertFalse(SQLdm.queryDataJingStr("动漫").isEmpty());
        assertFalse(SQLdm.queryDataDong("动漫").isEmpty());
        assertFalse(SQLdm.queryDataDongStr("插画").isEmpty());
        assertFalse(SQLdm.queryRing("怀旧").isEmpty());
        assertFalse(SQLdm.queryRingData().isEmpty());
        assertFalse(SQLdm.queryRing2("民谣").isEmpty());
        assertEquals(before, openHandles());
    }
}
