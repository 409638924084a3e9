// Called by PrivacyActivity once a page has loaded: writes the company and app names into the page.
function setCompany(name) {
    document.querySelectorAll('.company').forEach(function (e) { e.textContent = name; });
}

function textModify(appName) {
    document.querySelectorAll('.app').forEach(function (e) { e.textContent = appName; });
}
