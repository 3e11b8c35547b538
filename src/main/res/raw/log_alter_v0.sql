-- Creates the tables of log.db that the StorIO mappings in entity/ write and read. DatabaseHelper runs it first on a new database.

CREATE TABLE Session (
    id INTEGER PRIMARY KEY,
    startDate TEXT,
    finishDate TEXT,
    feedbackId INTEGER
);

CREATE TABLE Log (
    id INTEGER PRIMARY KEY,
    sessionId INTEGER,
    screenName TEXT,
    eventType TEXT,
    fieldBundle TEXT,
    date TEXT,
    isSent INTEGER
);

CREATE TABLE Screenshot (
    id INTEGER PRIMARY KEY,
    feedbackId INTEGER,
    path TEXT
);
