-- Creates the tables of database.db that the StorIO mappings in entity/ write and read. DatabaseHelper runs it first on a new database.

CREATE TABLE Company (
    id INTEGER PRIMARY KEY,
    companyId INTEGER,
    name TEXT,
    logoIcon TEXT,
    companySupportModelJson TEXT
);

CREATE TABLE Form (
    id INTEGER PRIMARY KEY,
    serviceId INTEGER,
    formsJson TEXT
);

CREATE TABLE InspectionDetail (
    id INTEGER PRIMARY KEY,
    inspectionId INTEGER,
    inspectionJson TEXT
);

CREATE TABLE InspectionList (
    id INTEGER PRIMARY KEY,
    inspectionId INTEGER,
    inspectionJson TEXT
);

CREATE TABLE InspectionNetworkQuery (
    id INTEGER PRIMARY KEY,
    innerInspectionId INTEGER,
    queryType TEXT,
    queryJsonData TEXT,
    countQueries INTEGER,
    offlineMoment TEXT,
    isSent INTEGER,
    userId INTEGER,
    apiVersion INTEGER,
    useInProgress INTEGER
);

CREATE TABLE InspectionProcess (
    id INTEGER PRIMARY KEY,
    innerInspectionId INTEGER,
    innerProcessHash TEXT,
    processHash TEXT,
    processId INTEGER,
    processType TEXT,
    processIsCompleted INTEGER,
    isSent INTEGER,
    requiredStepsJson TEXT
);

CREATE TABLE InspectionProcessMetaNetworkQuery (
    id INTEGER PRIMARY KEY,
    innerInspectionId INTEGER,
    innerProcessHash TEXT,
    queryType TEXT,
    queryJsonData TEXT,
    offlineMoment TEXT,
    countQueries INTEGER,
    isSent INTEGER,
    userId INTEGER,
    apiVersion INTEGER
);

CREATE TABLE InspectionProcessNetworkQuery (
    id INTEGER PRIMARY KEY,
    innerInspectionId INTEGER,
    innerProcessHash TEXT,
    queryType TEXT,
    queryJsonData TEXT,
    offlineMoment TEXT,
    countQueries INTEGER,
    isSent INTEGER,
    userId INTEGER,
    apiVersion INTEGER,
    fileSize INTEGER,
    useInProgress INTEGER
);

CREATE TABLE InspectionSearch (
    inspectionId INTEGER PRIMARY KEY,
    searchText TEXT
);

CREATE TABLE Inspection (
    id INTEGER PRIMARY KEY,
    inspectionId INTEGER,
    serviceId INTEGER,
    isSent INTEGER
);

CREATE TABLE InsureType (
    id INTEGER PRIMARY KEY,
    insureTypeId INTEGER,
    name TEXT,
    serviceId INTEGER
);

CREATE TABLE ProcessForm (
    id INTEGER PRIMARY KEY,
    processType TEXT,
    formJson TEXT
);

CREATE TABLE ProcessStep (
    id INTEGER PRIMARY KEY,
    serviceId INTEGER,
    processType TEXT,
    name TEXT,
    isMulti INTEGER,
    stepsJson TEXT,
    icon TEXT,
    ord INTEGER,
    gpsDemand TEXT,
    gpsDemandTimeoutMsec INTEGER,
    gpsDemandError TEXT,
    needGps INTEGER,
    showHideHelp INTEGER,
    hideHelp INTEGER,
    helpJson TEXT,
    durationMaxSecs INTEGER,
    nameFormula TEXT,
    processFormId INTEGER,
    description TEXT,
    durationAvgSecs INTEGER,
    multiAddDescription TEXT,
    addingDescription TEXT,
    endedTooltipFirst TEXT,
    endedTooltipMore TEXT,
    isHidden INTEGER
);

CREATE TABLE SearchVariant (
    id INTEGER PRIMARY KEY,
    searchText TEXT,
    userId INTEGER
);

CREATE TABLE ServiceCompany (
    id INTEGER PRIMARY KEY,
    serviceId INTEGER,
    companyId INTEGER
);

CREATE TABLE Service (
    id INTEGER PRIMARY KEY,
    serviceId INTEGER,
    name TEXT,
    showHintForciblyIsCanceled INTEGER,
    allowForClient INTEGER,
    allowForNew INTEGER,
    objectNameFormula TEXT,
    serviceNameFormula TEXT
);

CREATE TABLE ServiceFeature (
    serviceId INTEGER PRIMARY KEY,
    featuresJson TEXT
);

CREATE TABLE ServiceNoDeleteWarning (
    serviceId INTEGER PRIMARY KEY,
    warningJson TEXT
);

CREATE TABLE SettingsNetworkQuery (
    id INTEGER PRIMARY KEY,
    queryType TEXT,
    queryJsonData TEXT,
    offlineMoment TEXT,
    isSent INTEGER,
    userId INTEGER,
    apiVersion INTEGER,
    useInProgress INTEGER
);

CREATE TABLE Status (
    id INTEGER PRIMARY KEY,
    name TEXT,
    description TEXT,
    alias TEXT,
    serviceId INTEGER,
    shortColor TEXT,
    descriptionColor TEXT,
    listShortColor TEXT,
    listDescriptionColor TEXT,
    featuresJson TEXT
);

CREATE TABLE UnSentChunkFile (
    id INTEGER PRIMARY KEY,
    unSentFileId INTEGER,
    currentChunk INTEGER,
    totalChunks INTEGER
);

CREATE TABLE UnSentFile (
    id INTEGER PRIMARY KEY,
    inspectionId INTEGER,
    processHash TEXT,
    instructionHash TEXT,
    type TEXT,
    fileMetaJson TEXT,
    multiIndex INTEGER,
    isSent INTEGER,
    fromGallery INTEGER,
    fileHash TEXT,
    chunkSize INTEGER,
    userId INTEGER,
    fileSize INTEGER,
    useInProgress INTEGER,
    fromFrontCamera INTEGER
);

CREATE TABLE UnSentVideoFile (
    id INTEGER PRIMARY KEY,
    unSentFileId INTEGER,
    currentChunk INTEGER,
    totalChunks INTEGER,
    videoIndex INTEGER
);
